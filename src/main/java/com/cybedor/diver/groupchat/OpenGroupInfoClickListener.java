/*
 * Opens NewChatGroupInfo for the current chat, passing the group id and nick as extras. It uses
 * request code 76, which the chat screen's result handling must match.
 */
package com.cybedor.diver.groupchat;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class OpenGroupInfoClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    OpenGroupInfoClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.intent_data_groupid), activity.chatInfo.getChatObjectId());
        bundle.putString(activity.getString(R.string.intent_data_name), activity.chatInfo.getNick());
        ActivityNavigator.startActivityForResultWithExtras(activity, NewChatGroupInfo.class, bundle, 76);
    }
}
