/*
 * Saves and loads one string flag through CacheStore under string-resource keys, and binds the
 * resend badge on a message row. bindBadge shows the badge and attaches a BadgeClickListener only
 * when the send status is "2"; otherwise it hides the badge.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

public class ChatBadgeHelper {

	/**
	 * Returns null when no flag has been saved, because null is the default passed to getString.
	 */
	public static String loadBadgeFlag() {
		CacheStore cs = CacheStore.getInstance(
				TApplication.appContext.getString(R.string.spkey_file_sendtime), 0);
		String data = cs.getString(
				TApplication.appContext.getString(R.string.spkey_value_sendtime),
				null);
		return data;
	}

	// shows the resend button only for messages whose sending failed
	public static void bindBadge(Context context, ChatShowBean message,
			TextView view, String type, String nick) {
		// A null view is skipped. The message's send status must not be null, or equals throws.
		if (view != null) {
			if (message.getSendStatus().equals("2")) {
				view.setVisibility(View.VISIBLE);
				view.setOnClickListener(new BadgeClickListener(view, message,
						type, context, nick));
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}

	public static void saveBadgeFlag(String flag) {
		CacheStore.getInstance(TApplication.appContext.getString(R.string.spkey_file_sendtime), 0)
				.putString(TApplication.appContext
						.getString(R.string.spkey_value_sendtime), flag);
	}

}
