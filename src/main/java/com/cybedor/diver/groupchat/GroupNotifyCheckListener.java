/*
 * Stores a chat state through ChatSettings whenever the notify switch changes. When checked, it
 * stores the current service user's chat object id; when unchecked, it stores the literal "buddy".
 */
package com.cybedor.diver.groupchat;

import android.widget.CompoundButton;

import com.cybedor.diver.chat.ChatSettings;
import com.cybedor.diver.interf.TApplication;

class GroupNotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NewChatGroupInfo activity;

    GroupNotifyCheckListener(NewChatGroupInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            ChatSettings.saveChatStateInContext(activity, TApplication.serviceUser.getChatObjectId());
        } else {
            ChatSettings.saveChatStateInContext(activity, "buddy");
        }

    }
}
