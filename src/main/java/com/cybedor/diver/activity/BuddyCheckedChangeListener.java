/*
 * Saves the chat state for this friend when the switch changes: checked stores the user part of
 * userJid, and unchecked stores the literal "buddy".
 */
package com.cybedor.diver.activity;

import android.widget.CompoundButton;

import com.cybedor.diver.chat.ChatSettings;

class BuddyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ChatFriendInfoActivity activity;

    BuddyCheckedChangeListener(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // userJid must contain "@", or indexOf returns -1 and substring throws; "a@b" stores
            // "a".
            ChatSettings.saveChatStateInContext(activity, activity.userJid.substring(0, activity.userJid.indexOf("@")));
        } else {
            ChatSettings.saveChatStateInContext(activity, "buddy");
        }
    }
}
