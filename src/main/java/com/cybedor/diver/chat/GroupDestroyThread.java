/*
 * Destroys a group chat room on a background thread and tells each member. It first asks the
 * server API for the room's info. Only on a success status does it copy the member list and
 * destroy the room held in the service's groupChats map. If the destroy succeeds, it drops the
 * group from groupChats, groupSubjects and groupTags and messages every member. The destroy-result
 * broadcast is always sent at the end and carries true only when both the lookup and the destroy
 * succeeded.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.GroupMemberBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.groupchat.GroupInfo2;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * 开一个线程去做销毁群操作,并通知群成员
 */
class GroupDestroyThread extends Thread {
	private final String groupId;
	private final String groupName;
	private final Context context;
	final ChatService service;

	GroupDestroyThread(ChatService service, String groupId,
			String groupName, Context context) {
		this.service = service;
		this.groupId = groupId;
		this.groupName = groupName;
		this.context = context;
	}

	public void run() {
		Intent resultIntent = new Intent();
		resultIntent.setAction("com.cybedor.diver.service.ChatService.destroyresult");
		UserApi api = new UserApi();
        ResponseBean responseBean = api.findRoomInfo(groupId);
        if(ApiClient.RESPONSE_SUCCESS.equals(responseBean.getStatus())) {
        	GroupInfo2 info = (GroupInfo2) responseBean.getObject();
        	List<GroupMemberBean> members = new ArrayList<GroupMemberBean>();
    		// The members are read from the room info before destroy runs, so the notices below
    		// reach the membership as it stood before the room was removed.
    		members.addAll(info.getMembers());
        	boolean result = XmppHelper.destroyGroup(service.groupChats.get(groupId));
    		if(result) {
    			service.groupChats.remove(groupId);
    			service.groupSubjects.remove(groupId);
    			service.groupTags.remove(groupId);
    			for (int i = 0; i < members.size(); i++) {
    				ChatManager chatManager = XmppConnectionManager.connection
    						.getChatManager();
    				// Each member gets a one-to-one chat at their number + "@" + service name. The
    				// body is the group id and the group name goes in a property, so the receiver
    				// gets both the id and the name of the removed group.
    				Chat chat = chatManager.createChat(members.get(i).getDixunNum()
    						+ "@" + XmppConnectionManager.connection
    						.getServiceName(), null);
    				Message resultMessage = new Message();
    				resultMessage.setBody(groupId);
    				resultMessage.setSubject("13"); 
    				resultMessage.setProperty("group_name", groupName);
    				try {
    					chat.sendMessage(resultMessage);
    				} catch (XMPPException e) {
    					e.printStackTrace();
    				}
    			}
    		}
    		resultIntent.putExtra(context.getString(R.string.broadcast_data_success), result);
        }else {
        	resultIntent.putExtra(context.getString(R.string.broadcast_data_success), false);
        }
		context.sendBroadcast(resultIntent);
	}

}
