package com.cybedor.diver.activity;

import android.view.View;

/**
 * The play button plays the video again from its file.
 */
class PlayClickListener implements View.OnClickListener {

    final VideoStartActivity activity;

    PlayClickListener(VideoStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.executeVideoTask();
    }
}
