/*
 * When the stored new-friend record for the JID has type "3", builds a chat Message from that
 * record. It then queues two follow-ups through the dispatcher: saving a ContactBean3 for the
 * friend, then a notification message titled with the message hint. Any other type, or none, does
 * nothing.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

class NotifyFriendTask implements Runnable {

	final ChatDispatcher dispatcher;
	private final String jid;
	private final HashMap params;
	private final HashMap extras;

	NotifyFriendTask(ChatDispatcher dispatcher, String jid, HashMap params,
			HashMap extras) {
		super();
		this.dispatcher = dispatcher;
		this.jid = jid;
		this.params = params;
		this.extras = extras;
	}

	@Override
	public void run() {
		LocalDataDao ldd = new LocalDataDao();
		// Both lookups use the full JID and its part before the last "@". A JID without "@" makes
		// substring throw.
		String friendType = ldd.getNewFriendTypeByJid(jid, jid.substring(0,
				jid.lastIndexOf("@")));
		if (friendType != null && "3".equals(friendType)) {
			// The ConfigBean is read with the mapping dispatchGroupChatMessage writes: session key
			// as nick, device token as portrait, email as username, address as note name. The
			// record must exist here, or the getters throw NullPointerException.
			ConfigBean person = ldd.getNewFriendByJid(jid, jid.substring(0,
					jid.lastIndexOf("@")));
			Message message = new Message();
			message.setBody(person.getSessionKey()
					+ TApplication.appContext
							.getString(R.string.activity_addfriend_message));
			message.setFrom(jid);
			// Subject "1" and the current time as send_time make the message look like an ordinary
			// text chat message to the notification task.
			message.setSubject("1");
			message.setProperty("send_time", DateUtil.currentDateTime());
			message.setProperty("chat_object_portrait",
					person.getDeviceToken());
			message.setProperty("chat_object_nick", person.getSessionKey());
			message.setProperty("username", person.getEmail());
			ContactBean3 user = new ContactBean3();
			user.setAccount(person.getEmail());
			user.setNickName(person.getSessionKey());
			user.setNoteName(person.getAddress());
			user.setUserInfoExtra(jid);
			user.setPortrait(person.getDeviceToken());
			user.setState("1");
			user.setUserNo(jid.substring(0, jid.lastIndexOf("@")));
			dispatcher.dispatchMessageRecord(user);
			dispatcher.dispatchNotifyMessageTitled(
					message,
					"3",
					params,
					extras,
					TApplication.appContext
							.getString(R.string.messagehint));
		}
	}
}
