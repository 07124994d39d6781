/*
 * On any check change, saves chat state "1" or "0" from pushCheckBox rather than from the
 * isChecked argument. It then broadcasts the ChatService msgtip action after the save.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.cybedor.diver.chat.ChatSettings;

class SettingChatTipListener implements CompoundButton.OnCheckedChangeListener {


	final SettingActivity activity;


	SettingChatTipListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (activity.pushCheckBox.isChecked()) {
			ChatSettings.saveChatState( "1");
		} else {
			ChatSettings.saveChatState( "0");
		}
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.msgtip");
		activity.sendBroadcast(intent);
	}
}
