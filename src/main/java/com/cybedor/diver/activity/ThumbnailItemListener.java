/*
 * On a thumbnail tap, seeks the preview to (position + 1) times the tapped view's width. Example:
 * position 2 with 60 px items gives 180 px.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.adapter.ItemClickListener2;

class ThumbnailItemListener implements ItemClickListener2 {
    final VideoNewCutActivity activity;

    ThumbnailItemListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position) {
        this.activity.seekPreview((position + 1) * view.getWidth());
    }
}
