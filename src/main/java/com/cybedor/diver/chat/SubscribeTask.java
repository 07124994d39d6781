/*
 * Chooses how to answer a subscribe request from the stored friend type for the JID, looked up
 * with code "4". With no record, it plays a sound and starts the friend-request thread. Type "4"
 * queues a group send with the JID's local part and the service's subject and tag maps. Any other
 * type does nothing.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.db.LocalDataDao;

class SubscribeTask implements Runnable {

	final ChatPresenceListener owner;
	private final String jid;

	SubscribeTask(ChatPresenceListener owner, String jid) {
		super();
		this.owner = owner;
		this.jid = jid;
	}

	@Override
	public void run() {
		LocalDataDao ldd = new LocalDataDao();
		String friendType = ldd.getFriendTypeOfUser(jid, jid.substring(0,
				jid.lastIndexOf("@")), "4");
		if (friendType == null) {
			owner.service.playNotificationSound();
			owner.service.messageHandler.startFetchThread(jid);
		} else if (friendType.equals("4")) {
			owner.service.messageHandler.dispatchGroupSend(jid,
					jid.substring(0, jid.lastIndexOf("@")), 0,
					owner.service.groupSubjects, owner.service.groupTags);
		}
	}
}
