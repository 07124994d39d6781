/*
 * Static wrappers around Smack for the chat features: managing member-only group rooms, logging
 * in, messaging users and rooms, sending invitations and subscription requests, and editing the
 * roster. The class has no fields. Each method works on the connection, room or chat the caller
 * passes in, and createGroup and sendGroupMessage also read TApplication state. Most send and
 * roster methods turn an XMPPException into a logged stack trace and a false return. Room JIDs
 * built here take the form id + "@groupservice." + service name, and user JIDs take the form name
 * + "@" + service name.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * XMPP工具类
 */
public class XmppHelper {
	/**
	 * 创建一个群
	 * @param roomName 群名称
	 * @param roomDescription 群简介
	 * @param notice 群公告
	 * @param nickname 用户起的昵称
	 * @param portrait 群头像地址
	 * @param connection XMPPConnection
	 */
	public static String createGroup(String roomName, String roomDescription, String notice, String nickname, String portrait, XMPPConnection connection) {
		// The room id is a random UUID with its dashes removed and lowercased, which gives 32 hex
		// characters. This bare id, not the full JID, is returned, so callers rebuild the JID in
		// the same form.
		String roomId = UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.getDefault());
		String roomJID = roomId + "@groupservice." + connection.getServiceName();
		
		try {
			MultiUserChat muc = new MultiUserChat(connection, roomJID);
			// create must come first. Under XEP-0045, a newly created room stays locked until the
			// configuration form below is submitted.
			muc.create(nickname);
			
			Form form = muc.getConfigurationForm();//获取聊天室配置表单
			Form submitForm = form.createAnswerForm();//根据原始表单创建一个要提交的新表单
			// Copying the default for every visible field keeps the server's values for options
			// that are not set explicitly below. Hidden fields and fields without a variable are
			// skipped.
			for (Iterator<FormField> fields = form.getFields();fields.hasNext();) {
				FormField field = fields.next();
				if (!FormField.TYPE_HIDDEN.equals(field.getType())
						&& field.getVariable() != null) {
					submitForm.setDefaultAnswer(field.getVariable());// 设置默认值作为答复
				}
			}
			// The custom c_group_* fields carry the creator's current longitude and latitude, the
			// portrait and the notice, each as a single text value.
			FormField longitude = new FormField("c_group_lon");
			longitude.setType("text-single");
			longitude.addValue(String.valueOf(TApplication.currentUser.getLongitude()));
			submitForm.addField(longitude);
			FormField latitude = new FormField("c_group_lat");
			latitude.setType("text-single");
			latitude.addValue(String.valueOf(TApplication.currentUser.getLatitude()));
			submitForm.addField(latitude);
			FormField housePhoto = new FormField("c_group_portrait");
			housePhoto.setType("text-single");
			housePhoto.addValue(portrait);
			submitForm.addField(housePhoto);
			FormField taskId = new FormField("c_group_notice");
			taskId.setType("text-single");
			taskId.addValue(notice);
			submitForm.addField(taskId);
			submitForm.setAnswer("muc#roomconfig_persistentroom", true);
			submitForm.setAnswer("muc#roomconfig_roomname", roomName);
			submitForm.setAnswer("muc#roomconfig_membersonly", true);
			submitForm.setAnswer("muc#roomconfig_allowinvites", true);
			submitForm.setAnswer("muc#roomconfig_enablelogging", true);
			submitForm.setAnswer("muc#roomconfig_roomdesc",roomDescription);
			submitForm.setAnswer("x-muc#roomconfig_reservednick", false);
			submitForm.setAnswer("x-muc#roomconfig_registration", true);
			submitForm.setAnswer("muc#roomconfig_publicroom", true);
			List<String> maxusers = new ArrayList<String>();
			// The maximum-users answer is a list holding the single value "40".
			maxusers.add("40");
			submitForm.setAnswer("muc#roomconfig_maxusers", maxusers);
			List<String> broadcastroles=new ArrayList<String>();
			broadcastroles.add("");
			submitForm.setAnswer("muc#roomconfig_presencebroadcast", broadcastroles);
			submitForm.setAnswer("muc#roomconfig_changesubject", true);
			muc.sendConfigurationForm(submitForm);
			// The creator joins under the same nickname used for create.
			muc.join(nickname);
		} catch (XMPPException e) {
			e.printStackTrace();
			// Any XMPPException from create through join returns "0" instead of a room id, so
			// callers must check for "0". A room created before the failure is not removed here.
			return "0";
		}
		return roomId;
	}
	/**
	 * 打开聊天通道
	 */
	public static Chat openChat(String targetJID, XMPPConnection connection) {
		ChatManager chatManager = connection.getChatManager();
		return chatManager.createChat(targetJID, null);
	}
	/**
	 * 登录
	 */
	public static void login(String diverId, String password, XMPPConnection connection) {
		// Does nothing if the connection is missing or down, or if either credential is null.
		// Errors during login are caught and only logged, so the caller gets no signal of failure.
		if (connection != null && connection.isConnected() && diverId != null && password != null) {
			try {
				// Logs in under the resource "Diver", then announces available presence with the
				// status "ANDROID".
				connection.login(diverId, password, "Diver");
				Presence presence = new Presence(Presence.Type.available);
				presence.setStatus("ANDROID");
				connection.sendPacket(presence);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 验证用户触发操作
	 */
	public static void verifyFriend(String targetJID, XMPPConnection connection,
			Context context) {
		CrashReporter.logTrace("=============verifyFriend============");
		// Sends a subscribe presence and then broadcasts the add-friend action with the same JID.
		// The broadcast does not wait for or reflect any reply.
		Presence presence = new Presence(Presence.Type.subscribe);
		presence.setTo(targetJID);
		connection.sendPacket(presence);
		Intent intent=new Intent();
		intent.putExtra(context.getString(R.string.JID), targetJID);
		intent.setAction("com.cybedor.diver.activity.addfriend_message");
		context.sendBroadcast(intent);		
	}

	
	public static void inviteToRoom(MultiUserChat muc, String targetJID, Message invitation) {
		// The invitation Message prepared by the caller is sent as is, with no reason text.
		muc.invite(invitation, targetJID, null);
	}
	
	public static boolean updateGroup(String roomId, String roomName, 
			String roomDescription, String notice, double latitude, 
			double longitude, String portrait, XMPPConnection connection) {
		// Reconfigures an existing room. It repeats the form steps of createGroup, but takes the
		// coordinates from the arguments instead of the current user, and it does not create or
		// join the room.
		String roomJid = roomId + "@groupservice." + connection.getServiceName();
		try {
			MultiUserChat muc = new MultiUserChat(connection, roomJid);
			Form form = muc.getConfigurationForm();//获取聊天室配置表单
			Form submitForm = form.createAnswerForm();//根据原始表单创建一个要提交的新表单
			for (Iterator<FormField> fields = form.getFields();fields.hasNext();) {
				FormField field = fields.next();
				if (!FormField.TYPE_HIDDEN.equals(field.getType())
						&& field.getVariable() != null) {
					submitForm.setDefaultAnswer(field.getVariable());// 设置默认值作为答复
				}
			}
			FormField longitudeField = new FormField("c_group_lon");
			longitudeField.setType("text-single");
			longitudeField.addValue(String.valueOf(longitude));
			submitForm.addField(longitudeField);
			FormField latitudeField = new FormField("c_group_lat");
			latitudeField.setType("text-single");
			latitudeField.addValue(String.valueOf(latitude));
			submitForm.addField(latitudeField);
			FormField portraitField = new FormField("c_group_portrait");
			portraitField.setType("text-single");
			portraitField.addValue(portrait);
			submitForm.addField(portraitField);
			FormField noticeField = new FormField("c_group_notice");
			noticeField.setType("text-single");
			noticeField.addValue(notice);
			submitForm.addField(noticeField);
			submitForm.setAnswer("muc#roomconfig_persistentroom", true);
			submitForm.setAnswer("muc#roomconfig_roomname", roomName);
			submitForm.setAnswer("muc#roomconfig_membersonly", true);
			submitForm.setAnswer("muc#roomconfig_allowinvites", true);
			submitForm.setAnswer("muc#roomconfig_enablelogging", true);
			submitForm.setAnswer("muc#roomconfig_roomdesc",roomDescription);
			submitForm.setAnswer("x-muc#roomconfig_reservednick", false);
			submitForm.setAnswer("x-muc#roomconfig_registration", true);
			submitForm.setAnswer("muc#roomconfig_publicroom", true);
			List<String> maxusers = new ArrayList<String>();
			maxusers.add("40");
			submitForm.setAnswer("muc#roomconfig_maxusers", maxusers);
			List<String> broadcastroles=new ArrayList<String>();
			broadcastroles.add("");
			submitForm.setAnswer("muc#roomconfig_presencebroadcast", broadcastroles);
			submitForm.setAnswer("muc#roomconfig_changesubject", true);
			muc.sendConfigurationForm(submitForm);
		} catch (XMPPException e) {
			e.printStackTrace();
			// Any XMPPException while fetching or sending the form gives false.
			return false;
		}
		return true;
	}
	
	public static boolean sendMessageToUser(String userId, Message message, 
			XMPPConnection connection) {
		// userId must be a bare user name, because the JID is built here. A new Chat object is
		// created on each call.
		String dixunText = userId + "@" + connection.getServiceName();
		//创建一个与某用户的会话对象
		ChatManager chatManager = connection.getChatManager();
		Chat newChat = chatManager.createChat(dixunText, null);
		try {
			newChat.sendMessage(message);
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean sendChatMessage(Chat chat, Message message) {
		// Sends on a Chat the caller already holds, so no JID is built here.
		try {
			chat.sendMessage(message);
			return true;
		} catch (XMPPException e) {
			CrashReporter.logTrace("sendMessage error ===============> ");
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean destroyGroup(MultiUserChat muc) {
		try {
			// Destroys the room without naming an alternate room. true means the call returned
			// without an XMPPException.
			muc.destroy(null, "");
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean sendGroupMessage(MultiUserChat muc, Message message) {
		try {
			// A null room is logged with the group-not-exists string and gives false instead of
			// throwing.
			if(muc == null) {
				CrashReporter.logTrace(TApplication.appContext.getString(R.string.toast_groupchat_not_exists));
			}else {
				muc.sendMessage(message);
				return true;
			}
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean addContact(String userName, XMPPConnection connection) {
		String JID = userName + "@" + connection.getServiceName();
		Roster roster = connection.getRoster();
		try {
			// Creates a roster entry named after the user, in no group.
			roster.createEntry(JID, userName, null);
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean sendMessageToJid(String jid, Message message,
			XMPPConnection connection) {
		// jid must already be a full JID. Unlike sendMessageToUser, nothing is appended to it.
		ChatManager chatManager = connection.getChatManager();
		Chat chat = chatManager.createChat(jid, null);
		try {
			chat.sendMessage(message);
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Takes a full JID like sendMessageToJid, but returns nothing, so callers cannot tell whether
	 * the send failed.
	 */
	public static void sendMessageSilently(String userId, Message message, XMPPConnection connection) {
		ChatManager chatManager = connection.getChatManager();
		Chat chat = chatManager.createChat(userId, null);
		try {
			chat.sendMessage(message);
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean removeContact(String userName, XMPPConnection connection) {
		Roster roster = connection.getRoster();
		// userName is passed to getEntry unchanged, unlike addContact, which appends "@" and the
		// service name.
		RosterEntry entry = roster.getEntry(userName);
		
		if (entry != null) {
			try {
				roster.removeEntry(entry);
				return true;
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		// Returns false both when no entry matches and when removeEntry throws.
		return false;
	}
	
	public static boolean sendDirectMessage(String userName, Message message, 
			XMPPConnection connection) {
		// userName must already be a full JID; SendFriendMessageTask builds it before calling.
		ChatManager chatManager = connection.getChatManager();
		Chat chat = chatManager.createChat(userName, null);
		try {
			chat.sendMessage(message);
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return false;
	}
}
