/*
 * Blinks the delete button: each run flips it between shown and gone, then posts
 * activity.tickRunnable to run again after 500 ms.
 */
package com.cybedor.diver.activity;

import android.view.View;

class VideoProgressRunnable implements Runnable {

    final VideoNewActivity activity;

    VideoProgressRunnable(VideoNewActivity videoNewActivity) {
        activity = videoNewActivity;
    }

    @Override
    public void run() {
        // isShown is also false when a parent is hidden, and in that case the button is set to
        // VISIBLE.
        if (activity.deleteButton.isShown()) {
            activity.deleteButton.setVisibility(View.GONE);
        } else {
            activity.deleteButton.setVisibility(View.VISIBLE);
        }
        activity.handler.postDelayed(activity.tickRunnable, 500L);
    }
}
