/*
 * Deletes all locally stored data for one JID: group, chat group, members, chat list item and
 * new-friend entry. It then broadcasts the updateui action with no package or extras set. The
 * broadcast comes last, so receivers reload data that is already cleared.
 */
package com.cybedor.diver.chat;

import android.content.Intent;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

class UpdateUiTask implements Runnable {

	final ChatDispatcher dispatcher;
	private final String jid;

	UpdateUiTask(ChatDispatcher dispatcher, String jid) {
		super();
		this.dispatcher = dispatcher;
		this.jid = jid;
	}

	@Override
	public void run() {
		LocalDataDao ldd = new LocalDataDao();
		ldd.deleteGroup(jid);
		ldd.deleteChatGroup(jid);
		ldd.deleteGroupMembers(jid);
		ldd.deleteChatListItem(jid);
		ldd.deleteNewFriend(jid);
		Intent message_intent = new Intent();
		message_intent
				.setAction("com.cybedor.diver.service.ChatService.updateui");
		TApplication.appContext.sendBroadcast(message_intent);
	}

}
