/*
 * Sends the same message to a list of recipient JIDs on one background thread, then broadcasts
 * send-request-success. Each pass builds a fresh message with the group name, portrait, subject
 * "7", the body, and the sender's nickname and user name. It sends that message through
 * sendMessageSilently, which only logs failures, so the final broadcast does not reflect results
 * for each recipient.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.interf.TApplication;

import java.util.List;

import org.jivesoftware.smack.packet.Message;

/**
 * 开一子线程做群发消息操作
 */
class SendRequestThread extends Thread {
	private final String body;
	private final String groupName;
	private final String portrait;
	/**
	 * A raw list whose elements run casts to String, so it must hold full JIDs in user + "@" +
	 * service name form. An element of any other type throws ClassCastException and ends run
	 * before the broadcast.
	 */
	private final List members;
	private final Context context;
	final ChatService service;

	SendRequestThread(ChatService service, List str,
			String groupName, String portrait, String body, Context context) {
		this.service = service;
		this.members = str;
		this.groupName = groupName;
		this.portrait = portrait;
		this.body = body;
		this.context = context;
	}

	public void run() {
		for (int i = 0; i < members.size(); i++) {
			Message message = new Message();
			message.setProperty("group_name", groupName);
			message.setProperty("chat_object_nick", TApplication.currentUser.getNick());
			message.setProperty("portrait", portrait);
			message.setProperty("username", TApplication.currentUser.getUserName());
			message.setSubject("7");
			message.setBody(body);
			// Skips the entry equal to the current user's id + "@" + service name. For example,
			// user id "42" on service "s" skips "42@s".
			if (!((String) members.get(i)).equals(TApplication.currentUser
					.getUserId()
					+ "@"
					+ XmppConnectionManager.connection
							.getServiceName())){
				XmppHelper.sendMessageSilently((String) members.get(i),
						message, XmppConnectionManager.connection);
			}
		}
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.sendrequestsuccess");
		context.sendBroadcast(intent);

	}

}
