/*
 * Tracks timeline scrolling on the cut screen. A reported state of 0 seeks the preview to the
 * handle, and each position change updates seekBase, the scrolled pixel offset used when trimming.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.view.FaceTabListener;

class TimelineScrollListener implements FaceTabListener {
    final VideoNewCutActivity activity;

    TimelineScrollListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public void onTabSelected(int state) {
        if (state == 0) {
            this.activity.seekToHandle();
        }

    }

    public void onNumberChanged(View view, int position) {
        // Example: 60 px items at position 3 with left −20 give 180 + 20 = 200. Results at or
        // below zero are clamped to 0.
        this.activity.seekBase = view.getWidth() * position - view.getLeft();
        if (this.activity.seekBase <= 0) {
            this.activity.seekBase = 0;
        }

    }
}
