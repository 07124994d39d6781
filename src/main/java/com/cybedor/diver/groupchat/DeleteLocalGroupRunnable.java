/*
 * As a Runnable, the four deletes run on whatever thread runs it, each keyed by the owner's
 * groupId as read when run executes.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.db.LocalDataDao;

/**
 * 删除本地保存的群、群聊记录、群成员和会话列表项
 */
class DeleteLocalGroupRunnable implements Runnable {
    final NewChatGroupInfo owner;

    DeleteLocalGroupRunnable(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LocalDataDao dao = new LocalDataDao();
        dao.deleteGroup(owner.groupId);
        dao.deleteChatGroup(owner.groupId);
        dao.deleteGroupMembers(owner.groupId);
        dao.deleteChatListItem(owner.groupId);
    }
}
