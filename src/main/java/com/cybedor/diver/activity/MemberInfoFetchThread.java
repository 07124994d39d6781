/*
 * Thread that fetches the member's profile by memberId through the activity's model. It hands the
 * response to the activity's handler as message 1, which MemberInfoHandler passes to
 * handleMemberResult.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class MemberInfoFetchThread extends Thread {

    final MemberInfoActivity activity;
    
    MemberInfoFetchThread(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void run() {
        ResponseBean response = activity.model.findUserInfo(activity.memberId);
        HandlerUtil.sendMessage(activity.handler, 1, response);
    }
    
}
