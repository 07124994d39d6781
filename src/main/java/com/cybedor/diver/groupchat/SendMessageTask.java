/*
 * produceResponse reads the page from LocalDataDao and wraps the records in a Response, then
 * onResponseSuccess passes their count and the records themselves to
 * GroupChatActivity.onMessagesLoaded.
 */
package com.cybedor.diver.groupchat;

import android.content.Context;

import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.ArrayList;

/**
 * 读取本地群聊记录的一页，交给GroupChatActivity显示
 */
class SendMessageTask extends ResponseTask {
	final GroupChatActivity activity;
	private final int direction;
	/**
	 * direction is not used here; it goes back to onMessagesLoaded unchanged, and page selects
	 * which page of records is read.
	 */
	private final int page;

	SendMessageTask(GroupChatActivity activity, Context context, String hint, boolean cancelable, int direction, int page) {
		super(context, hint, cancelable);
		this.activity = activity;
		this.direction = direction;
		this.page = page;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponseSuccess(Response response) {
		ArrayList<ChatShowBean> records = (ArrayList<ChatShowBean>) response.getObject();
		activity.onMessagesLoaded(direction, records.size(), records);
	}

	@Override
	public void onResponseFailure(Response response) {
	}

	@Override
	public Response produceResponse() {
		// The group id is read from activity.chatInfo when the task runs, and the Response is
		// always built as successful.
		return new Response(true, "", new LocalDataDao().getGroupChatRecordsPage(activity.chatInfo.getGroupId(), page));
	}
}
