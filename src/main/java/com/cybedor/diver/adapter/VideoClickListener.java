/*
 * Handles a tap on a VideoItem bubble by passing the bound message to the adapter's playVideo.
 */
package com.cybedor.diver.adapter;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final VideoItem owner;

    VideoClickListener(final VideoItem item) {
        super();
        owner = item;
    }


    @Override
    public void onClick(View v) {
        owner.dataSource.playVideo(owner.message);
    }

}
