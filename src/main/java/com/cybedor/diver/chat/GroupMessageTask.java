/*
 * Runnable task that stores an incoming group chat message and broadcasts it to receivers in this
 * app. The group ID is the sender address before "@", and the member ID is the resource after "/".
 * Group name and portrait come from the caller's cached maps when a cached name exists; otherwise
 * they come from message properties. After the row is inserted, the broadcast carries the new row
 * ID together with the same message fields.
 */
package com.cybedor.diver.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.GroupChatBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

class GroupMessageTask implements Runnable {
final ChatDispatcher host;
private final Message message;
private final HashMap nicknames;
private final HashMap portraits;
private final String ownerJid;
 GroupMessageTask(ChatDispatcher host, Message message, HashMap nicknames, HashMap portraits, String ownerJid){
	this.host = host;
	this.message = message;
	this.nicknames = nicknames;
	this.portraits = portraits;
	this.ownerJid = ownerJid;
}
@Override
public void run() {
	
	GroupChatBean groupChatBean = new GroupChatBean();
	String jid = message.getFrom().substring(0,
			message.getFrom().lastIndexOf("@"));	
	groupChatBean.setChatGroupId(jid);
	
	// Only a non-empty cached name counts as a hit. The cached portrait is then passed through
	// DateUtils.format before it is stored.
	if (!TextUtils.isEmpty((String) nicknames.get(jid))) {
		
		groupChatBean.setChatGroupName((String) nicknames.get(jid));
		groupChatBean.setChatGroupPortrait(DateUtils.format((String) portraits.get(jid)));
	} else {
		groupChatBean.setChatGroupName((String) message
				.getProperty("chat_group_name"));
		groupChatBean.setChatGroupPortrait((String) message
				.getProperty("chat_group_portrait"));
	}
	groupChatBean.setChatMessage(message.getBody());
	groupChatBean.setChatObjectId(message.getFrom().substring(
			message.getFrom().lastIndexOf("/") + 1,
			message.getFrom().length()));
	groupChatBean.setChatObjectNick((String) message
			.getProperty("chat_object_nick"));
	groupChatBean.setChatObjectPortrait((String) message
			.getProperty("chat_object_portrait"));
	groupChatBean.setChatObjectUsername((String) message
			.getProperty("username"));
	// The member ID is stored both as the object ID and as the dixun number.
	groupChatBean.setChatObjectDixunNum(message.getFrom().substring(
			message.getFrom().lastIndexOf("/") + 1,
			message.getFrom().length()));
	groupChatBean.setIsMine("0");
	// The owner JID is stored in the is-read field.
	groupChatBean.setIsRead(ownerJid);
	groupChatBean.setRemark("0");
	groupChatBean.setMessageType(message.getSubject());
	groupChatBean.setSendStatus("1");
	groupChatBean.setSendTime((String) message
			.getProperty("send_time"));
	// Subjects "3" and "2" carry an extra content property, which is kept as the signature. The
	// broadcast below follows the same rule.
	if ("3".equals(groupChatBean.getMessageType()) || "2".equals(groupChatBean.getMessageType())) {
		groupChatBean.setSignature((String) message.getProperty("content"));
	}
	String newid;
	// Looks up the local friend record by the sender's username property. The resulting name
	// becomes the note name in both the row and the broadcast.
	String	name = new LocalDataDao().getFriendInfoByUsername(
			groupChatBean.getChatObjectUsername()).getDisplayNamePinyin();
	groupChatBean.setNoteName(name);
	// The row is inserted before the broadcast is built, so the intent can carry the new row ID.
	newid = new LocalDataDao().insertGroupChatMessage(groupChatBean);

	Intent intent = new Intent();
	intent.setAction("com.cybedor.diver.service.ChatService.getgroupmessage");
	// setPackage limits delivery to receivers in this application.
	intent.setPackage(TApplication.appContext.getPackageName());
intent
			.putExtra(
					TApplication.appContext
							.getString(R.string.notification_chatlistitemid),
					newid);
	intent
			.putExtra(
					TApplication.appContext
							.getString(R.string.notification_body),
					message.getBody());
	if (message.getSubject().equals("3")
			|| message.getSubject().equals("2")) {
		intent
				.putExtra(TApplication.appContext.
						getString(R.string.notification_signature),
						(String) message.getProperty("content"));
	}
	intent
			.putExtra(
					TApplication.appContext
							.getString(R.string.notification_messageType),
					message.getSubject());
	intent
			.putExtra(
					TApplication.appContext
							.getString(R.string.notification_notename),
					name);
	intent
			.putExtra(
					TApplication.appContext.getString(R.string.notification_chatGroupId),
					jid);
	intent
			.putExtra(
					TApplication.appContext
							.getString(R.string.notification_chatobjectnick),
					(String) message.getProperty("chat_object_nick"));
	intent
			.putExtra(
					TApplication.appContext
							.getString(R.string.notification_chatobjectportrait),
					(String) message.getProperty("chat_object_portrait"));
	intent
			.putExtra(
					TApplication.appContext
							.getString(R.string.notification_chatobjectusername),
					(String) message.getProperty("username"));
	intent
			.putExtra(
					TApplication.appContext
							.getString(R.string.notification_chatobjectdixunnum),
					message.getFrom()
							.substring(
									message.getFrom()
											.lastIndexOf("/") + 1,
									message.getFrom().length()));
	TApplication.appContext.sendBroadcast(intent);


}

}
