/*
 * Resets the chat activity's record view on any click, whatever view was hit.
 */
package com.cybedor.diver.activity;

import android.view.View;

class ChatToolbarClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatToolbarClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetRecordView();
    }
}
