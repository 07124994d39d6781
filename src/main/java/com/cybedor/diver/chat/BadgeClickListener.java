/*
 * Hides a message's badge view when it is tapped, then hands the stored message back to the owning
 * ChatActivity to be sent again, with the send method chosen by a type code.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.bean.ChatShowBean;

class BadgeClickListener implements View.OnClickListener {

	private final TextView view;
	private final ChatShowBean message;
	private final String type;
	private final Context context;
	private final String nick;

	BadgeClickListener(TextView view, ChatShowBean message, String type,
			Context context, String nick) {
		super();
		this.view = view;
		this.message = message;
		this.type = type;
		this.context = context;
		this.nick = nick;
	}

	@Override
	public void onClick(View vs) {
		// The badge is hidden before any send call, so it stays hidden even when the type matches
		// no branch below.
		view.setVisibility(View.GONE);
		String data = "";
		if (!TextUtils.isEmpty(message.getId())) {
			data = message.getId();
		}
		// "1" calls sendBroadcastMessage with the message's own type. "2", "3" and "4" call
		// sendMediaMessage with that code as its third argument. A null type throws
		// NullPointerException here, and a context that is not a ChatActivity makes the cast throw
		// ClassCastException.
		if (type.equals("1")) {
			((ChatActivity) context).sendBroadcastMessage(
					message.getMessage(), message.getMessageType(), data, nick);
		} else if (type.equals("2")) {
			((ChatActivity) context).sendMediaMessage(
					message.getMessage(), 1, 2, true, nick, data);
		} else if (type.equals("4")) {
			((ChatActivity) context).sendMediaMessage(
					message.getMessage(), 1, 4, true, nick, data);
		} else if (type.equals("3")) {
			((ChatActivity) context).sendMediaMessage(
					message.getMessage(), 1, 3, true, nick, data);
		}
	}
}
