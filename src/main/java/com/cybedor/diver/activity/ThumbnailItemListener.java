package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.adapter.OnItemViewClickListener;

class ThumbnailItemListener implements OnItemViewClickListener {
    final VideoNewCutActivity activity;

    ThumbnailItemListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position) {
        // Scrolls to just past the tapped item. Position 2 with 80 px items scrolls 240 px.
        VideoNewCutActivity.scrollTimeline(this.activity, (position + 1) * view.getWidth());
    }
}
