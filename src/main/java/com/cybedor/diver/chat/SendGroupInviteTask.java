/*
 * Sends each listed member a subject "12" message carrying the group name property and the given
 * body, opening one chat per member on the shared connection.
 */
package com.cybedor.diver.chat;

import java.util.ArrayList;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * 邀请朋友任务
 *
 */
class SendGroupInviteTask implements Runnable {
    final ChatService chatService;
	private final ArrayList memberList;
	private final String body;
	private final String groupName;

	SendGroupInviteTask(ChatService chatservice,ArrayList memberList,String gName,String body){
        this.chatService=chatservice;
		this.memberList = memberList;
		this.body = body;
		this.groupName = gName;
	}

	@Override
	public void run() {

		// A null or empty list sends nothing.
		if(memberList!=null&&memberList.size()>0){
			for(int i=0;i<memberList.size();i++){
				// Entries are bare account ids, and the service name is appended to form each JID.
				// Each entry must be a String for the cast to succeed.
				Chat newChat = XmppConnectionManager.connection.getChatManager().createChat((String)memberList.get(i)+"@"+XmppConnectionManager.connection.getServiceName(), null);
		    	Message msg = new Message();
				msg.setSubject("12");
				msg.setProperty("group_name", groupName);
				msg.setBody(body);
				try {
					newChat.sendMessage(msg);
				} catch (XMPPException e) {
					e.printStackTrace();
				}
			}
		}
    	

	}
	

}
