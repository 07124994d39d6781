/*
 * A VideoPlayerBase that keeps the base layout and setup but binds the VideoPreparedListener,
 * VideoErrorListener and VideoCompletionListener instead of the base listeners.
 */
package com.cybedor.diver.view;

import android.content.Context;

public class VideoPlayerView extends VideoPlayerBase {

    public VideoPlayerView(Context context, String videoUrl, String coverUrl, String localPath, String thumbnailUrl, int maxHeight) {
        super(context, videoUrl, coverUrl, localPath, thumbnailUrl, maxHeight);
    }

    @Override
    protected void bindListeners() {
        // Called from the base constructor's init, before this constructor's body finishes, so it
        // may only use views that findViews has found.
        playButton.setOnClickListener(clickListener);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

}
