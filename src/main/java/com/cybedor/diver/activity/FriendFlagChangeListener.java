/*
 * Stores the sticky flag of the chat with userJid each time the switch changes, "1" when checked
 * and "0" when unchecked, through a new LocalDataDao.
 */
package com.cybedor.diver.activity;

import android.widget.CompoundButton;

import com.cybedor.diver.db.LocalDataDao;

class FriendFlagChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ChatFriendInfoActivity activity;

    FriendFlagChangeListener(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            new LocalDataDao().updateChatSticky(activity.userJid, "1");
        } else {
            new LocalDataDao().updateChatSticky(activity.userJid, "0");
        }
    }
}
