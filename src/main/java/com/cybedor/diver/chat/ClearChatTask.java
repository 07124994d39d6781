/*
 * Runnable task that deletes all locally stored data for one JID: its chat messages, chat-list
 * entry, new-friend request and friend record.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.db.LocalDataDao;

/**
 * 清空聊天记录线程
 */
class ClearChatTask implements Runnable {
final ChatDispatcher host;
private final String jid;
 ClearChatTask(ChatDispatcher host, String jid){
	this.host = host;
	this.jid = jid;
}
@Override
public void run() {
			LocalDataDao localDataDao = new LocalDataDao();
			localDataDao.deleteChatByObjectId(jid);
			localDataDao.deleteChatListItem(jid);
			localDataDao.deleteNewFriend(jid);
			localDataDao.deleteFriendByJid(jid);

}

}
