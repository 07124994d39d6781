/*
 * Reacts to XMPP presence packets on behalf of ChatService. A subscribe request plays a sound and
 * queues a SubscribeTask. A subscribed reply looks up the stored new-friend type; unless it is
 * "3", it forwards to the service's dispatcher, with a sound unless the type is "4". An
 * unsubscribe is rebroadcast inside the app package with the sender JID.
 */
package com.cybedor.diver.chat;

import android.content.Intent;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.SerialTaskExecutor;

class ChatPresenceListener implements PacketListener {

	final ChatService service;

	ChatPresenceListener(ChatService service) {
		super();
		this.service = service;
	}

	private void scheduleSubscribe(final String jid) {
		SubscribeTask task = new SubscribeTask(this, jid);
		SerialTaskExecutor.execute(task);
	}

	@Override
	public void processPacket(Packet packet) {
		// The cast throws ClassCastException for non-Presence packets, so the listener must be
		// registered with a filter that passes only presences, such as PresencePacketFilter.
		// Presences with no type are ignored.
		Presence presence = (Presence) packet;
		if (presence.getType() != null) {
			if (presence.getType().equals(Presence.Type.subscribe)) {
				service.playNotificationSound();
				scheduleSubscribe(presence.getFrom());
			} else if (presence.getType().equals(Presence.Type.subscribed)) {
				LocalDataDao ldd = new LocalDataDao();
				// The lookup uses both the full JID and its part before the last "@". The returned
				// kind must not be null, or equals throws.
				String kind = ldd.getNewFriendTypeByJid(presence.getFrom(),
						presence.getFrom().substring(0,
								presence.getFrom().lastIndexOf("@")));
				if (!kind.equals("3")) {
					if (!kind.equals("4")) {
						service.playNotificationSound();
					}
					service.messageHandler.dispatchFriendNotify(
							presence.getFrom(), service.groupSubjects,
							service.groupTags);
				}
			} else if (presence.getType()
					.equals(Presence.Type.unsubscribe)) {
				Intent intent = new Intent();
				intent.putExtra(
						service.getString(R.string.intent_key_jid),
						presence.getFrom());
				intent.setAction("com.cybedor.diver.service.ChatService.deletefriendresulted");
				intent.setPackage(service.getPackageName());
				service.sendBroadcast(intent);
			}
		}

	}

}
