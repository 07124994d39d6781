/*
 * Flips the push checkbox and saves chat state "1" when it becomes checked or "0" when it becomes
 * unchecked. Every click then sends the ChatService msgtip broadcast.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.chat.ChatSettings;

class SettingToggleListener implements View.OnClickListener {
	final SettingActivity activity;
	SettingToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pushCheckBox.isChecked()) {
			activity.pushCheckBox.setChecked(false);
			ChatSettings.saveChatState("0");
		} else {
			activity.pushCheckBox.setChecked(true);
		    ChatSettings.saveChatState("1");
		}
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.msgtip");
		activity.sendBroadcast(intent);
	}
}
