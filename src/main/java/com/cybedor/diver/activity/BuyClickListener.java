package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

/**
 * A theme with no videos yet offers to post one: the new video screen opens, and the theme's list
 * reloads when it comes back (request 113).
 */
class BuyClickListener implements View.OnClickListener {

    final VideoThemeDetailsActivity activity;

    BuyClickListener(VideoThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, VideoNewActivity.class), 113);
    }
}
