/*
 * Runs on a background thread and makes the current user leave the group. It records the user's id
 * and name in owner.memberIds and owner.memberNames, calls GroupApi.removeMembers with flag "0",
 * and posts the response to owner.handler as message 3.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

import java.util.ArrayList;

class LeaveGroupThread extends Thread {
    final NewChatGroupInfo owner;

    LeaveGroupThread(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.memberIds = new ArrayList<String>();
        owner.memberIds.add(TApplication.currentUser.getUserId());
        owner.memberNames = new ArrayList<String>();
        owner.memberNames.add(TApplication.currentUser.getUsername());
        ResponseBean response = new GroupApi().removeMembers(owner.groupId, owner.memberIds, owner.memberNames, "0");
        HandlerUtil.sendMessage(owner.handler, 3, response);// 退出房间
    }
}
