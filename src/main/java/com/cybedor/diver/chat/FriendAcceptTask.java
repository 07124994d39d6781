/*
 * Runnable task that handles the acceptance of a friend request. It first marks the stored
 * new-friend row for this JID and group as state "3". When type is 0, it rebuilds a contact from
 * that row, hands the contact to the host, and gives the host a synthetic message to send as a
 * titled notification. ConfigBean fields are reused for other data: email holds the account,
 * session key the nickname, device token the portrait and address the note name.
 */
package com.cybedor.diver.chat;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

/**
 * 接受好友通知处理线程
 */
class FriendAcceptTask implements Runnable {
final ChatDispatcher host;
private final String jid;
private final String groupJid;
private final int type;
private final HashMap nicknames;
private final HashMap portraits;
 FriendAcceptTask(ChatDispatcher host, String jid, String groupJid, int type, HashMap nicknames, HashMap portraits){
	this.host = host;
	this.jid = jid;
	this.groupJid = groupJid;
	this.type = type;
	this.nicknames = nicknames;
	this.portraits = portraits;
}
@Override
public void run() {
	LocalDataDao localDataDao = new LocalDataDao();
	// The state update runs for every type before the type check. Only type 0 goes on to build the
	// contact.
	localDataDao.updateNewFriendType(jid, groupJid, "3");
	if (type == 0) {
		ConfigBean newFriend = localDataDao
				.getNewFriendByJid(jid, groupJid);
		ContactBean3 contact = new ContactBean3();
		contact.setAccount(newFriend.getEmail());
		contact.setNickName(newFriend.getSessionKey());
		contact.setPortrait(newFriend.getDeviceToken());
		contact.setUserInfoExtra(jid);
		contact.setUserNo(groupJid);
		// A non-empty address becomes the note name. It is also sent to the server against the
		// group JID, which is stored as the user number.
		if(!TextUtils.isEmpty(newFriend.getAddress())){
			contact.setNoteName(newFriend.getAddress());
			new UserApi().addNote(contact.getNoteName(), contact.getUserNo());
		}
		
		contact.setState("1");
		Message message = new Message();
		message.setBody(newFriend.getSessionKey()
				+ TApplication.appContext
						.getString(R.string.message_detail));
		message.setFrom(jid);
		message.setSubject("1");
		message.setProperty("send_time",
				DateUtil.currentDateTime());
		message.setProperty("chat_object_portrait",
				newFriend.getDeviceToken());
		// The displayed nickname prefers the note name and falls back to the nickname, the same
		// choice made for the contact above.
		if(!TextUtils.isEmpty(newFriend.getAddress())){
			message.setProperty("chat_object_nick",
					newFriend.getAddress());
		}else{
			message.setProperty("chat_object_nick",
					newFriend.getSessionKey());
		}
		
		message.setProperty("username",
				newFriend.getEmail());
		host.dispatchMessageRecord(contact);
		// The caller's nickname and portrait maps are passed through unchanged, with category "3".
		host.dispatchNotifyMessageTitled(message, "3",nicknames,portraits,
				TApplication.appContext.getString(R.string.message_title));
	}

}

}
