/*
 * Runs on a background thread and kicks one member. It stores that member's number and user nick
 * in owner.memberIds and owner.memberNames, calls GroupApi.removeMembers with flag "1", and posts
 * the response to owner.handler as message 5.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.bean.GroupMemberBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

import java.util.ArrayList;

class RemoveMemberThread extends Thread {
    final NewChatGroupInfo owner;
    private final GroupMemberBean user;

    RemoveMemberThread(NewChatGroupInfo owner, GroupMemberBean user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void run() {
        // onRemoveMemberResult later broadcasts memberIds, so it has to hold the removed member.
        owner.memberIds = new ArrayList<String>();
        owner.memberIds.add(user.getDixunNum());
        owner.memberNames = new ArrayList<String>();
        owner.memberNames.add(user.getUserNick());
        ResponseBean response = new GroupApi().removeMembers(owner.groupId, owner.memberIds, owner.memberNames, "1");
        HandlerUtil.sendMessage(owner.handler, 5, response); // 移除成员
    }
}
