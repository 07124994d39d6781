/*
 * Adds a member to a group chat room, run off the calling thread. It builds a room handle for the
 * group id and sends the member an invitation carrying the group name, the inviter's nickname, the
 * portrait and the send time. It then posts the supplied body to the room as a groupchat message.
 * Afterwards it passes the group id and member to the service's message handler. Last, it
 * broadcasts the agree-success action with the caller's request code. It reads the static
 * connection directly, so that connection must already exist before run is called.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DateUtil;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

class AgreeGroupJoinTask implements Runnable {
	private final String groupName;
	private final String portrait;
	private final String memberName;
	private final Context context;
	private final String groupId;
	private final int requestCode;
	private final String body;
	final ChatService service;

	AgreeGroupJoinTask(ChatService service, String groupid,
			String groupName, String portrait, String memberName,
			String body, Context context, int requestCode) {
		this.service = service;
		this.groupId = groupid;
		this.groupName = groupName;
		this.portrait = portrait;
		this.memberName = memberName;
		this.body = body;
		this.context = context;
		this.requestCode = requestCode;
	}

	public void run() {
		MultiUserChat muc = new MultiUserChat(XmppConnectionManager
				.connection, groupId + "@groupservice."
				+ XmppConnectionManager.connection.getServiceName());
		Message invitation = new Message();
		invitation.setProperty("group_name", groupName);
		invitation.setProperty("nickname", TApplication.currentUser.getNick());
		invitation.setProperty("portrait", portrait);
		invitation.setProperty("send_time", DateUtil.currentDateTime());
		invitation.setFrom(TApplication.currentUser
				.getUserName()
				+ "@" 
				+ XmppConnectionManager.connection
						.getServiceName());
		invitation.setSubject("0");
		CrashReporter.logTrace("ggroupid===" + groupId);
		CrashReporter.logTrace("member_dixun---------" + memberName);
		
		// The member is addressed as a user JID: member number + "@" + service name, with no
		// "groupservice." part.
		XmppHelper.inviteToRoom(muc, memberName + "@"
				+ XmppConnectionManager.connection
						.getServiceName(), invitation);//邀请加入群
		
		Message saysomeMessage = new Message();
		saysomeMessage.setBody(body);
		saysomeMessage.setSubject("20"); 
		saysomeMessage.setType(Message.Type.groupchat);
		saysomeMessage.setTo(groupId + "@groupservice."
				+ XmppConnectionManager.connection
						.getServiceName());
		XmppHelper.sendGroupMessage(muc, saysomeMessage);//向群成员发送一条说话消息
		
		// Reached whether or not the send succeeded, because the boolean from sendGroupMessage is
		// not checked.
		this.service.messageHandler.dispatchStatusUpdate(groupId, memberName);
		Intent intent = new Intent();
		intent.putExtra(context.getString(R.string.chatgroupposition), requestCode);
		intent.setAction("com.cybedor.diver.service.ChatService.agreesuccess");
		context.sendBroadcast(intent);
	}

}
