/*
 * A background thread that sends two XMPP messages over the shared static connection, which must
 * be set before start. First, a direct message with subject "13" tells the removed member the
 * group id and the group's name. Then a group-chat notice with subject "11" carries a JSON body of
 * type "11_01" with the member's nickname and the time. The notice is sent only when the service
 * holds a chat for this group.
 */
package com.cybedor.diver.chat;

import android.content.Context;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移除群成员：通知被移除的成员（subject 13），并在群里发出成员变动消息（subject 11）
 */
class RemoveMemberThread extends Thread {
	final ChatService service;
	private final String groupId;
	private final String groupName;
	private final String memberId;
	private final String memberName;
	private final Context context;

	RemoveMemberThread(ChatService service, String groupId, String groupName,
			String memberId, String memberName, Context context) {
		this.service = service;
		this.groupId = groupId;
		this.groupName = groupName;
		this.memberId = memberId;
		this.memberName = memberName;
		this.context = context;
	}

	public void run() {
		String serviceName = XmppConnectionManager.connection.getServiceName();
		Message removed = new Message();
		removed.setBody(groupId);
		removed.setSubject("13");
		removed.setProperty("group_name", groupName);
		// The member's address is memberId@serviceName, so member 42 on service s gives 42@s.
		XmppHelper.sendMessageToJid(memberId + "@" + serviceName, removed, XmppConnectionManager.connection);
		JSONObject change = new JSONObject();
		try {
			change.put("type", "11_01");
			change.put("nickname", memberName);
			change.put("time", DateUtil.currentDateTime());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Message notice = new Message();
		notice.setBody(change.toString());
		notice.setSubject("11");
		notice.setType(Message.Type.groupchat);
		notice.setTo(groupId + "@groupservice." + serviceName);
		// With no joined chat for the group, the notice is dropped silently.
		if (service.groupChats.get(groupId) != null) {
			XmppHelper.sendGroupMessage(service.groupChats.get(groupId), notice);
		}
	}
}
