/*
 * Writes a member list to the local database under owner.groupId; NewChatGroupInfo queues it on
 * SerialTaskExecutor after each successful remote member load.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.db.LocalDataDao;

import java.util.ArrayList;

class UpdateGroupMembersRunnable implements Runnable {
    final NewChatGroupInfo owner;
    private final ArrayList members;

    UpdateGroupMembersRunnable(NewChatGroupInfo owner, ArrayList members) {
        this.owner = owner;
        this.members = members;
    }

    @Override
    public void run() {
        new LocalDataDao().saveGroupMembers(members, owner.groupId);
    }
}
