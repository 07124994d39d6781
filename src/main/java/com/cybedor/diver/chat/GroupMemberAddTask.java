/*
 * Records a member-joined system line for a group chat. It parses nickname and time from JSON,
 * stores a GroupChatBean with message type "20" and the group JID, then broadcasts the new row id,
 * the text and the group id inside the app package. Null or empty JSON does nothing.
 */
package com.cybedor.diver.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.GroupChatBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

import org.json.JSONException;
import org.json.JSONObject;

class GroupMemberAddTask implements Runnable {

	final ChatDispatcher dispatcher;
	private final String json;
	private final String from;

	GroupMemberAddTask(ChatDispatcher dispatcher, String json, String jid) {
		super();
		this.dispatcher = dispatcher;
		this.json = json;
		this.from = jid;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(json)) {
			String time = "";
			String nickname = "";
			// A parse failure leaves unread fields as empty strings, and the line is still stored
			// and broadcast. For example, {"nickname":"Ann"} yields "Ann " plus the joined text
			// with an empty send time. Missing nickname leaves both fields empty, because time is
			// read after it.
			try {
				JSONObject object = new JSONObject(json);
				nickname = object.getString("nickname");
				time = object.getString("time");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String message = nickname
					+ " "
					+ TApplication.appContext
							.getString(R.string.activity_chat_add_group);
			GroupChatBean gcb = new GroupChatBean();
			gcb.setChatMessage(message);
			gcb.setMessageType("20");
			gcb.setChatGroupId(from);
			gcb.setSendTime(time);
			LocalDataDao ldd = new LocalDataDao();
			// The row id returned by the insert is sent as the id extra, so receivers can find the
			// stored line.
			String messageid = ldd.insertGroupChatMessage(gcb);
			Intent message_intent = new Intent();
			message_intent
					.setAction("com.cybedor.diver.service.ChatService.groupmemberadd");
			message_intent.setPackage(TApplication.appContext.getPackageName());
			message_intent.putExtra(
					TApplication.appContext
							.getString(R.string.intent_key_nick),
					message);
			message_intent
					.putExtra(TApplication.appContext
							.getString(R.string.intent_key_id), messageid);
			message_intent.putExtra(TApplication.appContext
					.getString(R.string.intent_key_group_id), from);
			TApplication.appContext.sendBroadcast(message_intent);
		}
	}

}
