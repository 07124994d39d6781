/*
 * Closes the dialog held by DialogUtil, then sends an empty message with code 3 to the member info
 * screen's handler.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.HandlerUtil;

class MemberInfoDismissRunnable implements Runnable {

    final MemberInfoActivity activity;
    
    MemberInfoDismissRunnable(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void run() {
        DialogUtil.dismissDialog();
        HandlerUtil.sendEmptyMessage(activity.handler, 3);
    }
    
}
