/*
 * Thread that asks the activity's model to change the black roster entry for the member's jid,
 * using the isBlack value. It then posts the result to the handler as message 4 for
 * handleActionResult.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.bean.ResponseBean;

class MemberInfoLoadThread extends Thread {
    
    final MemberInfoActivity activity;
    private final String isBlack;
    
    
    MemberInfoLoadThread(MemberInfoActivity memberInfoActivity, String isBlack) {
        activity = memberInfoActivity;
        this.isBlack = isBlack;
    }

    @Override
    public void run() {
        ResponseBean result = activity.model.setBlackRoster(activity.member.getJid(), isBlack);
        HandlerUtil.sendMessage(activity.handler, 4, result);
    }
        
}
