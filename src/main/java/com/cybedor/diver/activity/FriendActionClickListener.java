/*
 * Click listener of ChatFriendInfoActivity that asks the activity to confirm clearing the chat
 * history.
 */
package com.cybedor.diver.activity;

import android.view.View;

class FriendActionClickListener implements View.OnClickListener {
    final ChatFriendInfoActivity activity;

    FriendActionClickListener(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any click calls confirmClearHistory, whichever view was hit.
        activity.confirmClearHistory();
    }
}
