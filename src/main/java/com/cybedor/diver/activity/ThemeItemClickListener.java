package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;

/**
 * A tapped video of the theme's grid opens the video details with the grid's videos at its
 * position; the theme's list reloads when they come back (request 113).
 */
class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    final VideoThemeDetailsActivity activity;

    ThemeItemClickListener(VideoThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, VideoDetailsActivity.class);
        intent.putExtra(activity.getString(R.string.app_intent_share_obj), activity.videoList);
        intent.putExtra(activity.getString(R.string.app_intent_position), position);
        activity.startActivityForResult(intent, 113);
    }
}
