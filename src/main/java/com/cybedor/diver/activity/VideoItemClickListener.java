/*
 * Opens VideoNewCutActivity for the tapped video. The TimedItemBean at that position goes in as a
 * Serializable extra under extra_video, and the result comes back under request code 83.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

import java.io.Serializable;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoNewSelectActivity activity;

    VideoItemClickListener(VideoNewSelectActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes videoItems directly, so that list must match the adapter's row order.
        bundle.putSerializable(this.activity.getString(R.string.extra_video), (Serializable)this.activity.videoItems.get(position));
        ActivityNavigator.startActivityForResultWithExtras(this.activity, VideoNewCutActivity.class, bundle, 83);
    }
}
