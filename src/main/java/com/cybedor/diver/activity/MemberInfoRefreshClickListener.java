/*
 * Click listener whose only action is to open the member info screen's action sheet.
 */
package com.cybedor.diver.activity;

import android.view.View;

class MemberInfoRefreshClickListener implements android.view.View.OnClickListener {

    final MemberInfoActivity activity;
    
    MemberInfoRefreshClickListener(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showActionSheet();
    }
    
}
