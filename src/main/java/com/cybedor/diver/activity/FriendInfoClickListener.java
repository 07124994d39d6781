/*
 * Opens ChatFriendInfoActivity for a result with request code 24, passing the chat's dixun number
 * under the dixun key and its remark under the did key.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class FriendInfoClickListener implements View.OnClickListener {
    final ChatActivity activity;

    FriendInfoClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Until chatInfo is set, the click does nothing.
        if (activity.chatInfo != null) {
            bundle.putString(activity.getString(R.string.dixun), activity.chatInfo.getDixunNumber());
            bundle.putString(activity.getString(R.string.did), activity.chatInfo.getRemark());
            ActivityNavigator.startActivityForResultWithExtras(activity, ChatFriendInfoActivity.class, bundle, 24);
        }
    }
}
