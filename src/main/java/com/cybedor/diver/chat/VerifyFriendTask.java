/*
 * Calls XmppHelper.verifyFriend for one JID. It then has messageHandler dispatch for that JID with
 * the remark and ChatService's group name and portrait maps, and broadcasts sendverifysuccess
 * echoing the caller's position value.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;

/**
 * 验证好友
 */
class VerifyFriendTask implements Runnable {
    final ChatService chatService;
	private final String jid;
	private final String remark;
	private final Context context;
	private final int result;

	VerifyFriendTask(ChatService chatservice,String jid,Context context,String remark,int result){
		this.chatService =chatservice;
		this.jid = jid;
		this.context = context;
		this.remark=remark;
		this.result=result;
	}

	public void run() {
		// No result is read from verifyFriend; the broadcast below is sent in every case.
		XmppHelper.verifyFriend(jid, XmppConnectionManager.connection, context);
		chatService.messageHandler.dispatchGroupSend(jid, remark, 1, chatService.groupSubjects,chatService.groupTags);

		Intent intent = new Intent();
		// result is the position value passed in by the caller, returned unchanged.
		intent.putExtra(context.getString(R.string.chatgroupposition), result);
		intent.setAction("com.cybedor.diver.service.ChatService.sendverifysuccess");
		context.sendBroadcast(intent);
	}
}
