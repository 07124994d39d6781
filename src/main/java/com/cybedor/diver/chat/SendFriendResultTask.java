/*
 * Adds one account as a contact on the shared connection and broadcasts the outcome along with the
 * account's full JID.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;

/**
 * 添加好友
 */
class SendFriendResultTask implements Runnable {
    final ChatService chatService;
	private final String account;
	private final Context context;

	SendFriendResultTask(ChatService chatservice,String account,Context context){
		this.chatService =chatservice;
		this.account = account;
		this.context = context;
	}

	public void run() {
		boolean success=XmppHelper.addContact(account, XmppConnectionManager.connection);
		//用来接收该次请求的结果
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.sendresult");
		intent.putExtra(context.getString(R.string.result), success);
		// The JID is the bare account plus "@" and the service name, so account 42 on service S
		// gives 42@S.
		intent.putExtra(context.getString(R.string.contact_jid),account+"@"+XmppConnectionManager.connection.getServiceName());
		context.sendBroadcast(intent);
	}
}
