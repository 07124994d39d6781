/*
 * Queued work that calls updateNewFriendType with the JID, the given value and the fixed code "3".
 * dispatchStatusUpdate passes its subject argument in as the value.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.db.LocalDataDao;

class SendStatusTask implements Runnable {

	final ChatDispatcher dispatcher;
	private final String jid;
	private final String value;

	SendStatusTask(ChatDispatcher dispatcher, String jid, String value) {
		super();
		this.dispatcher = dispatcher;
		this.jid = jid;
		this.value = value;
	}

	@Override
	public void run() {
		LocalDataDao ldd = new LocalDataDao();
		ldd.updateNewFriendType(jid, value, "3");
	}

}
