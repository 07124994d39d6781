/*
 * Deletes local data tied to groupId through five LocalDataDao calls: the group, the chat group,
 * its members, its chat list item and its new-friend entry.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.db.LocalDataDao;

class SaveGroupRunnable implements Runnable {
    final GroupChatActivity activity;
    private final String groupId;

    SaveGroupRunnable(GroupChatActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        LocalDataDao dao = new LocalDataDao();
        dao.deleteGroup(groupId);
        dao.deleteChatGroup(groupId);

        dao.deleteGroupMembers(groupId);
        dao.deleteChatListItem(groupId);
        dao.deleteNewFriend(groupId);
    }
}
