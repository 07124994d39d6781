/*
 * Saves the state of the check box it is attached to (muteCheckBox, the cb_chat_to_top view) as
 * the service user's sticky flag. It writes "1" when checked and "0" otherwise, through a new
 * LocalDataDao on each change; initListeners later reads the flag back with getChatStick.
 */
package com.cybedor.diver.groupchat;

import android.widget.CompoundButton;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

class ChatSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NewChatGroupInfo owner;

    ChatSettingCheckListener(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton chatToTop, boolean isChecked) {
        if (isChecked) {
            new LocalDataDao().updateChatSticky(TApplication.serviceUser.getUsername(), "1");
        } else {
            new LocalDataDao().updateChatSticky(TApplication.serviceUser.getUsername(), "0");
        }
    }
}
