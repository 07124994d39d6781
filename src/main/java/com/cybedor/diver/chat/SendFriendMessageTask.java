/*
 * Sends a direct message to one user on a background thread and broadcasts the outcome. The
 * message carries the body, group name, sender nickname, portrait and subject "8", and its sender
 * is set to the current user's full JID. The service's message handler gets the body and user only
 * when sendDirectMessage reports success. The receive-response broadcast always goes out with the
 * boolean result and the caller's request code.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

import org.jivesoftware.smack.packet.Message;

class SendFriendMessageTask implements Runnable {
	private final Context context;
	private final String body;
	private final String groupName;
	private final String portrait;
	private final String userName;
	private final int requestCode;
	final ChatService service;

	SendFriendMessageTask(ChatService service, String body,
			String groupName, String portrait, String dixunNumber,
			Context context, int requestCode) {
		this.service = service;
		this.body = body;
		this.groupName = groupName;
		this.portrait = portrait;
		// The dixunNumber argument is stored as userName. run appends "@" and the service name to
		// make the recipient JID.
		this.userName = dixunNumber;
		this.context = context;
		this.requestCode = requestCode;
	}

	public void run() {
		Message message = new Message();
		message.setBody(body);
		message.setProperty("group_name", groupName);
		message.setProperty("chat_object_nick", TApplication.currentUser.getNick());
		message.setProperty("portrait", portrait);
		message.setSubject("8");
		message.setFrom(TApplication.currentUser.getUserName() + "@" 
				+ XmppConnectionManager.connection.getServiceName());
		boolean result = XmppHelper.sendDirectMessage(userName + "@" 
				+ XmppConnectionManager.connection.getServiceName(), 
				message, XmppConnectionManager.connection);
		if(result) {
			service.messageHandler.dispatchStatusUpdate(body, userName);
		}
		
		Intent resultIntent = new Intent();
		resultIntent.setAction("com.cybedor.diver.service.ChatService.receiveresponse");
		// The same boolean is the broadcast's success flag, so false covers a send that threw an
		// XMPPException.
		resultIntent.putExtra(context.getString(R.string.isagree), result);
		resultIntent.putExtra(context.getString(R.string.chatgroupposition), requestCode);
		context.sendBroadcast(resultIntent);
	}

}
