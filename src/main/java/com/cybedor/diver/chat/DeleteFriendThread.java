/*
 * Removes one contact through XmppHelper. On success it updates messageHandler and sends the
 * former contact a subject "17" message. Then, unless notifyResult is set, it broadcasts whether
 * the removal worked.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * 删除好友，成功后发送消息通知对方
 */
class DeleteFriendThread extends Thread {
    final ChatService chatService;
	private final String jid;
	private final Context context;
	private final boolean notifyResult;
	DeleteFriendThread(ChatService chatservice,String jid, boolean notifyResult,Context context) {
		this.chatService =chatservice;
		this.jid = jid;
		this.notifyResult = notifyResult;
		this.context = context;
	}

	@Override
	public void run() {
		boolean success=XmppHelper.removeContact(jid, XmppConnectionManager.connection);
		if (success) {
			// The local sync runs before the notice is sent, so it still happens if sending the
			// notice fails.
			chatService.messageHandler.dispatchSyncRequest(jid);
			Chat newChat = XmppConnectionManager.connection.getChatManager().createChat(jid, null);
			Message msg = new Message();
			msg.setSubject("17");//发送删除好友消息
			try {
				newChat.sendMessage(msg);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		
		//notifyResult为false时广播删除结果
		if(!notifyResult){
			Intent intent = new Intent();
			// The broadcast also carries false when removal failed, so listeners see both
			// outcomes.
			intent.putExtra(context.getString(R.string.result), success);
			intent.setAction("com.cybedor.diver.service.ChatService.deletefriendresult");
			context.sendBroadcast(intent);
		}
		
		
		
	}
	
	
	
}
