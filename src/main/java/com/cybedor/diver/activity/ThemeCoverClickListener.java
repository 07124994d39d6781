package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * The pinned video's cover opens the video details with the theme's videos, the pinned one first;
 * the theme's list reloads when they come back (request 113).
 */
class ThemeCoverClickListener implements View.OnClickListener {

    final VideoThemeDetailsActivity activity;

    ThemeCoverClickListener(VideoThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VideoDetailsActivity.class);
        intent.putExtra(activity.getString(R.string.app_intent_share_obj), activity.featuredList);
        intent.putExtra(activity.getString(R.string.app_intent_position), 0);
        activity.startActivityForResult(intent, 113);
    }
}
