/*
 * Sends one greeting message to a single user on a background thread, then broadcasts the
 * say-hello response with that user name. The message carries the body, subject "5", the send
 * time, and the current user's portrait and nickname, both passed through DateUtils.encode. The
 * result of sendMessageToUser is not used, so the broadcast goes out whether or not delivery
 * threw.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;

import org.jivesoftware.smack.packet.Message;

class SayHelloTask implements Runnable {
	private final Context context;
	private final String userName;
	private final String body;
	final ChatService service;

	SayHelloTask(ChatService service, String body, String userName,
			Context context) {
		this.service = service;
		this.body = body;
		this.userName = userName;
		this.context = context;
	}

	public void run() {
		Message message = new Message();
		message.setBody(body);
		message.setSubject("5"); 
		message.setProperty("chat_object_portrait", DateUtils.encode(TApplication.currentUser.getPortrait()));
		message.setProperty("chat_object_nick", DateUtils.encode(TApplication.currentUser.getNick()));
		message.setProperty("send_time", DateUtil.currentDateTime());
		// userName is a bare user number. sendMessageToUser appends "@" and the service name
		// itself.
		XmppHelper.sendMessageToUser(userName, message, 
				XmppConnectionManager.connection);
		Intent intent = new Intent();
		intent.putExtra(context.getString(R.string.USERNAME), userName);
		intent.setAction("com.cybedor.diver.ChatService.sayhelloresponse");
		context.sendBroadcast(intent);
	}

}
