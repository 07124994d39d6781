/*
 * Creates a group through XmppHelper on the shared connection, with the current user's id as the
 * owner argument. It then broadcasts creategroupsuccess with the new group id, or creategroupfail.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

/**
 * 创建群组
 */
class CreateGroupThread extends Thread {
    final ChatService chatService;
	private final String groupName;
	private final String groupDesc;
	private final String memberList;
	private final String groupType;
	private final Context context;

	CreateGroupThread(ChatService chatservice,String gname,String gdesc,String members,String gtype,Context context){
		this.chatService=chatservice;
		this.groupName=gname;
		this.groupDesc=gdesc;
		this.memberList=members;
		this.groupType=gtype;
		this.context=context;
	}
	
	public void run(){
		
		String muc = XmppHelper.createGroup(groupName,groupDesc,memberList, TApplication.currentUser.getUserId(),groupType,XmppConnectionManager.connection);
		//用来发送结果
		Intent intent = new Intent();
		// XmppHelper.createGroup signals failure by returning "0", and any other value is taken as
		// the new group id. A null return would throw here.
		if(muc.equals("0")){
			intent.setAction("com.cybedor.diver.service.ChatService.creategroupfail");
		}else{
			intent.putExtra(context.getString(R.string.groupid), muc);
			intent.setAction("com.cybedor.diver.service.ChatService.creategroupsuccess");
		}

		
		context.sendBroadcast(intent);
	}
}
