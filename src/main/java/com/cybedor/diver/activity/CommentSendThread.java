/*
 * Posts a friend-circle comment on a background thread and hands the service's response back to
 * the comment activity's handler.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class CommentSendThread extends Thread {

	final CommentActivity activity;

	private final String token;

	private final String id;

	private final String parentId;

	private final String type;

	private final String content;

	private final int position;

	CommentSendThread(CommentActivity act, String t, String i, String p, String ty, String c, int po) {
		activity = act; token = t; id = i; parentId = p; type = ty; content = c; position = po;
	}

	@Override
	public void run() {
		FriendCircleService service = new FriendCircleService();
		ResponseBean result = service.addFriendCircleComment(token, id, parentId,
				type, content);
		// Code 17 with the position in arg1 is what CommentActivityHandler switches on; arg2 is 0.
		HandlerUtil.sendMessage(activity.handler, 17, position, 0, result);
	}
}
