/*
 * Opens a chat with one JID on the shared XMPP connection and sends it a single message whose
 * subject is chosen from subjectCode.
 */
package com.cybedor.diver.chat;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * 创建会话任务
 * 
 *
 */
class CreateChatTask implements Runnable {
    final ChatService chatService;
	private final String jid;
	private final String subjectCode;
	
	CreateChatTask(ChatService chatservice,String jid,String subjectCode){
		this.chatService =chatservice;
		this.jid = jid;
		this.subjectCode=subjectCode;
	}
	
	public void run() {
		Chat newChat = XmppConnectionManager.connection.getChatManager().createChat(jid, null);
		Message msg = new Message();
		// Codes other than "1" and "0" send the message with no subject set.
		if("1".equals(subjectCode)){
			msg.setSubject("15");//发送建立会话消息
		}else if("0".equals(subjectCode)){
			msg.setSubject("16");//发送结束会话
		}
		try {
			newChat.sendMessage(msg);
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}
	
	
	

}
