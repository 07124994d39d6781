/*
 * Applies new room settings on a background thread. It passes every field to
 * XmppHelper.updateGroup with the shared connection, then broadcasts the update-group response
 * carrying the boolean result. All inputs are captured at construction and never changed
 * afterwards.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;

/**
 * 开一个线程做修改群操作
 */
class UpdateGroupThread extends Thread {
	private final String groupId;
	private final String roomName;
	private final String roomDescription;
	private final String notice;
	private final double latitude;
	private final double longitude;
	private final String portrait;
	private final Context context;
	final ChatService service;

	UpdateGroupThread(ChatService service, String groupId,
			String roomName, String roomDescription, String notice,
			double latitude, double longitude, String portrait, Context context) {
		this.service = service;
		this.groupId = groupId;
		this.roomName = roomName;
		this.roomDescription = roomDescription;
		this.notice = notice;
		this.latitude = latitude;
		this.longitude = longitude;
		this.portrait = portrait;
		this.context = context;
	}

	public void run() {
		// updateGroup fills the whole configuration form from these arguments, so all of them are
		// submitted again, including the ones the caller did not change.
		boolean result = XmppHelper.updateGroup(groupId, roomName, roomDescription, 
    			notice, latitude, longitude, portrait, XmppConnectionManager.connection);
        Intent intent = new Intent();
        intent.putExtra(context.getString(R.string.broadcast_data_success), result);
        intent.setAction("com.cybedor.diver.service.ChatService.updategroupresponse");
        context.sendBroadcast(intent);
	}

}
