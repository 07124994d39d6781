/*
 * Refreshes the video list of VideoNewSelectActivity when message 1 arrives; VideoQueryRunnable
 * sends that message after filling videoItems.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

class SelectHandler extends Handler {
    final VideoNewSelectActivity activity;

    SelectHandler(VideoNewSelectActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == 1) {
            this.activity.videoAdapter.notifyDataSetChanged();
        }

    }
}
