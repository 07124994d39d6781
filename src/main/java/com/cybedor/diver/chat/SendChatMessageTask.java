/*
 * Sends one chat message to the chat object of TApplication.serviceUser. The message is tagged
 * with the current user's encoded portrait and nickname, the send time and the username. The task
 * then broadcasts whether the send succeeded, together with the caller's position value.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;

/**
 * 发送聊天消息任务
 * 
 *
 */
class SendChatMessageTask implements Runnable {
    final ChatService chatService;
	private final String body;
	private final String content;
	private final String subject;
	private final Context context;
	private final String restype;
	SendChatMessageTask(ChatService chatservice,String body,String subject,String content,Context context,String restype){
		this.chatService=chatservice;
		this.body = body;
		this.subject=subject;
		this.content=content;
		this.context = context;
		this.restype=restype;
	}

	public void run() {
		// With no service user set, the task does nothing and no response broadcast is sent.
		if(TApplication.serviceUser!=null){
			//打开消息会话
			Chat chat=XmppHelper.openChat(TApplication.serviceUser.getChatObjectId(),XmppConnectionManager.connection);
			
			//创建消息
			Message msg = new Message();
			msg.setBody(body);
			msg.setSubject(subject);
			
			//编码
			String photo = TApplication.currentUser.getPortrait();
			String nick =TApplication.currentUser.getNickname();

			// The portrait and nickname pass through DateUtils.encode before being attached.
			msg.setProperty("chat_object_portrait", DateUtils.encode(photo));
			msg.setProperty("chat_object_nick", DateUtils.encode(nick));
			
			//当前时间
			String currentDate=DateUtil.currentDateTime();
			msg.setProperty("send_time", currentDate);
			msg.setProperty("username",TApplication.currentUser.getUsername());
			
			//类型为3或2的消息需要附带content属性
			if("3".equals(subject)||"2".equals(subject)){
				if(!TextUtils.isEmpty(content)){
					msg.setProperty("content", content);
				}else{
					msg.setProperty("content", "");
				}
			}			

			boolean success=XmppHelper.sendChatMessage(chat, msg);
			//广播发送结果
			Intent intent = new Intent();
			intent.setAction("com.cybedor.diver.service.ChatService.send_message_response");
			intent.putExtra(context.getString(R.string.isSuccess),success);
			// An empty or null restype is sent as the int -1, otherwise as the String itself. The
			// position extra's type therefore depends on the input, and readers must handle both.
			if(TextUtils.isEmpty(restype)){
				intent.putExtra(context.getString(R.string.mPosition),-1);
			}else{
				intent.putExtra(context.getString(R.string.mPosition),restype);
			}
			
			context.sendBroadcast(intent);
		}
	}
	

}
