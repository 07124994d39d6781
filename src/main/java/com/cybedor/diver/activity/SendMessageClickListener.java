/*
 * Reads the activity's message box on click. If the text is non-blank, it goes to sendMessage with
 * the activity's groupId and sendType.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends the typed message; empty input gets the can't-be-empty toast.
 */
class SendMessageClickListener implements View.OnClickListener {
	final SendGroupMessageActivity activity;

	SendMessageClickListener(SendGroupMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming first means a box of only spaces counts as empty.
		String message = activity.messageInput.getText().toString().trim();
		if (TextUtils.isEmpty(message)) {
			ToastUtil.show(activity, activity.getString(R.string.send_cant_empty));
			return;
		}
		activity.sendMessage(message, activity.groupId, activity.sendType);
	}
}
