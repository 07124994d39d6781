/*
 * Passes a delete-button click to NewChatGroupInfo.askRemoveMember with the member captured when
 * the row was bound. The adapter's context must be that activity, or the cast fails.
 */
package com.cybedor.diver.groupchat;

import android.view.View;

import com.cybedor.diver.bean.GroupMemberBean;

class MemberDeleteClickListener implements View.OnClickListener {
    private final GroupMemberBean member;
    final GroupMemberAdapter adapter;

    MemberDeleteClickListener(GroupMemberAdapter adapter, GroupMemberBean member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        ((NewChatGroupInfo) adapter.context).askRemoveMember(member);
    }
}
