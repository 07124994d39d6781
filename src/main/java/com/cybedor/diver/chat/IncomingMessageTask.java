/*
 * Runnable task that records an incoming message in the chat list, then starts LoadingActivity
 * with the new list-item ID and broadcasts a UI refresh. A non-empty body passed in is also saved
 * as its own chat message. The tag decides how the ContactBean2 fields are filled: "2" uses group
 * name and portrait, "4" uses group_id properties, "1", "3" and "6" use the sender's nick and
 * portrait properties, and "5" adds nothing. Several bean fields hold other data; for example, the
 * note name holds the send time and the portrait URL holds the tag.
 */
package com.cybedor.diver.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.activity.LoadingActivity;
import com.cybedor.diver.bean.ChatBean;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.launcher.ActivityLauncher;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

/**
 * 插入消息线程
 */
class IncomingMessageTask implements Runnable {
final ChatDispatcher host;
private final String body;
private final Message message;
private final String tag;
private final HashMap nicknames;
private final HashMap portraits;
 IncomingMessageTask(ChatDispatcher host, Message message, String body, String tag, HashMap nicknames, HashMap portraits){
	this.host = host;
	this.message = message;
	this.body = body;
	this.tag = tag;
	this.nicknames = nicknames;
	this.portraits = portraits;
}
@Override
public void run() {
	ContactBean2 contact = new ContactBean2();
	contact.setNoteName((String) message.getProperty("send_time"));
	// With no body passed in, the raw message body becomes the preview. Otherwise the given body
	// is the preview and is also stored as a chat message.
	if (TextUtils.isEmpty(body)) {
		contact.setSignature(message.getBody());
	} else {
		contact.setSignature(body);
		ChatBean chatBean = new ChatBean();
		chatBean.setEncryptedMessage(body);
		chatBean.setChatObjectId(message.getFrom().toString());
		chatBean.setIsMine("2");
		chatBean.setPortrait((String) message
				.getProperty("chat_object_portrait"));
		chatBean.setIsRead("2");
		chatBean.setSendTime((String) message.getProperty("send_time"));
		chatBean.setSendStatus("1");
		chatBean.setChatObjectNick((String) message
				.getProperty("chat_object_nick"));
		chatBean.setMessageType("1");
		chatBean.setMessageSource("1");
		// Username and dixun number are both the sender address before "@".
		chatBean.setChatObjectUsername(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@")));
		chatBean.setChatObjectDixunNum(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@")));
		
		new LocalDataDao().insertChatMessage(chatBean);
	}
	contact.setUsername(message.getSubject());
	contact.setPortraitUrl(tag);
	// The tag was just stored in the portrait URL field, so each branch below tests the tag.
	if (contact.getPortraitUrl().equals("1")) {
		contact.setUserId(message.getFrom().substring(0,
										message.getFrom().lastIndexOf(
												"@")));
		// For "bob@host/res", the user ID is "bob", while the dixun number and nickname keep
		// "bob@host".
		contact.setDixunNumber(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("/")));
		contact.setNickName(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("/")));
		contact.setNote((String) message
				.getProperty("username"));
		contact.setRemark((String) message
				.getProperty("chat_object_nick"));
		contact.setAlias((String) message
				.getProperty("chat_object_portrait"));
		// 系统账号 4000 不查备注名
		if(!contact.getNote().equals("4000@chat.example".substring(0,"4000@chat.example".indexOf("@")))){
			String name = new LocalDataDao().getFriendInfoByUsername(contact.getNote()).getDisplayNamePinyin();
			if(!TextUtils.isEmpty(name)){
				contact.setDisplayName(name);
			}
		}
		// Type is 0 only when ChatActivity is in the foreground and the current chat user matches
		// the sender's username; otherwise it is 1.
		if (ChatActivity.isForeground()&& TApplication.serviceUser != null
				&& TApplication.serviceUser.getUserInfo().equals(
						contact.getNote())) {
			contact.setType(0);

		} else {
			contact.setType(1);
		}
	} else if (contact.getPortraitUrl().equals("2")) {
		String groupJid = message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@"));
		contact.setDixunNumber(groupJid);
		contact.setUserId(message
				.getFrom()
				.substring(
						message.getFrom().lastIndexOf("/") + 1,
						message.getFrom().length()));
		contact.setNickName(groupJid);
		contact.setNote(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@")));
		// A non-empty cached group name wins, with its portrait formatted through
		// DateUtils.format. Otherwise message properties are used.
		if (!TextUtils.isEmpty((String) nicknames.get(groupJid))) {

			contact.setRemark((String) nicknames.get(groupJid));
contact.setAlias(DateUtils.format((String) portraits
							.get(groupJid)));
		} else {
			contact
					.setRemark((String) message
							.getProperty("chat_group_name"));
contact.setAlias((String) message
							.getProperty("chat_group_portrait"));
		}
		// When the current chat user is this group, type is 0 and the group's name and portrait
		// are copied onto the service user.
		if (TApplication.serviceUser != null
				&& !TextUtils.isEmpty(TApplication.serviceUser
						.getUserInfo())
				&& TApplication.serviceUser.getUserInfo().equals(
						contact.getNote())) {
			contact
					.setType(0);
			TApplication.serviceUser.setChatRemark(contact.getRemark());
			TApplication.serviceUser.setChatAlias(contact.getAlias());

		} else {
			contact.setType(1);
		}
		contact
				.setDisplayName((String) message
						.getProperty("chat_object_nick"));
	} else if (contact.getPortraitUrl().equals("3")) {
		// Tag "3" keeps the full sender address as both the dixun number and the nickname.
		contact.setDixunNumber(message.getFrom());
		contact.setNickName(message.getFrom());
		contact.setUserId(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@")));
		contact.setNote((String) message
				.getProperty("username"));
		contact.setRemark((String) message
				.getProperty("chat_object_nick"));
		contact.setAlias((String) message
				.getProperty("chat_object_portrait"));
		contact.setType(1);
	} else if (contact.getPortraitUrl().equals("5")) {
		// 类型 5 不需要处理
	} else if (contact.getPortraitUrl().equals("4")) {
		// Tag "4" takes the group's identity from message properties and overwrites the username,
		// previously the subject, with "1".
		contact
				.setDixunNumber((String) message
						.getProperty("group_id"));
		contact.setNickName((String) message
				.getProperty("group_id"));
		contact.setNote((String) message.getProperty("group_id"));

		contact.setRemark((String) message
				.getProperty("group_name"));
		contact.setAlias((String) message
				.getProperty("portrait"));
		contact.setUserId(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@")));
		contact.setUsername("1");
contact
				.setType(1);
	} else if (contact.getPortraitUrl().equals("6")) {
		contact.setUserId(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@")));
		contact.setDixunNumber(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("/")));
		contact.setNickName(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("/")));
		contact.setNote((String) message
				.getProperty("username"));
		contact.setRemark((String) message
				.getProperty("chat_object_nick"));
		contact.setAlias((String) message
				.getProperty("chat_object_portrait"));
		contact
				.setType(1);

	}

	// The result of saveChatListItem is turned into a string ID for the launcher.
	String newid = new StringBuilder(String.valueOf(new LocalDataDao()
			.saveChatListItem(contact))).toString();

	// LoadingActivity receives the new list-item ID. The refresh broadcast follows, with photourl
	// set to "0".
	ActivityLauncher.launch(TApplication.appContext,
			LoadingActivity.class, true, newid, true);
	Intent intent = new Intent();
	intent.putExtra(
			TApplication.appContext.getString(R.string.notification_photourl),
			"0");
	intent.setAction("com.cybedor.diver.service.ChatService.updateui");
	TApplication.appContext.sendBroadcast(intent);

}

}
