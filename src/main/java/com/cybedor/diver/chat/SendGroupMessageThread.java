/*
 * Builds a subject "6" message carrying the current user's encoded portrait and nickname, the
 * username, and the given group name and portrait. It sends the message to one target through
 * XmppHelper.sendMessageToJid and broadcasts whether sending worked.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;

import org.jivesoftware.smack.packet.Message;

/**
 * 发送群消息任务,转发群消息
 */
class SendGroupMessageThread extends Thread {
    final ChatService chatService;
	private final String portrait;
	private final String groupName;
	private final String target;
	private final String body;
	private final Context context;

	SendGroupMessageThread(ChatService chatservice,String body,String groupName,String img,String target,Context context){
		this.chatService=chatservice;
		this.body = body;
		this.groupName = groupName;
		this.portrait = img;
		this.target = target;
		this.context = context;
	}
	
	public void run(){

		Message msg=new Message();
		msg.setBody(body);
		msg.setSubject("6");

		// 编码
		String photo =TApplication.currentUser.getPortrait();
		String nick =TApplication.currentUser.getNickname();

		msg.setProperty("chat_object_portrait", DateUtils.encode(photo));
		msg.setProperty("chat_object_nick", DateUtils.encode(nick));

		msg.setProperty("group_name", groupName);
		msg.setProperty("portrait", portrait);
		msg.setProperty("username",TApplication.currentUser.getUsername());

		boolean success=XmppHelper.sendMessageToJid(target, msg,XmppConnectionManager.connection);

		Intent intent = new Intent();
		// This reuses the sendresult action that SendFriendResultTask also sends, but without a
		// contact_jid extra, so the action alone does not tell the two apart.
		intent.setAction("com.cybedor.diver.service.ChatService.sendresult");
		intent.putExtra(context.getString(R.string.result), success);
		
		context.sendBroadcast(intent);
	}
	

}
