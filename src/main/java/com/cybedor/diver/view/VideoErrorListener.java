/*
 * Handles a playback error in VideoPlayerView. If a cache file path is known, the cached copy is
 * deleted and the video is downloaded again from the file server base plus videoUrl. Otherwise the
 * loading state is hidden, playback stops and an error dialog is shown.
 */
package com.cybedor.diver.view;

import android.media.MediaPlayer;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayerView videoPlayerView;
    
    VideoErrorListener(VideoPlayerView videoPlayerView) {
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoPlayerView.errorOccurred = true;
        // cacheFile is set only when videoUrl is non-empty, so playback from localPath alone goes
        // to the dialog branch.
        if (videoPlayerView.cacheFile != null) {
            if (videoPlayerView.cacheFile.exists()) {
                videoPlayerView.cacheFile.delete();
            }
            // The base address comes from the diver.file.url system property, with a default
            // value.
            videoPlayerView.playRemote(System.getProperty("diver.file.url", "http://file.media.example")
                    + videoPlayerView.videoUrl);
        
        } else {
            videoPlayerView.hideLoading();
            videoPlayerView.playButton.setVisibility(View.VISIBLE);
            videoPlayerView.videoView.stopPlayback();
            videoPlayerView.showErrorDialog(TApplication.appContext.getString(
                    R.string.fees_flies_msg_playerror));
        }
        // Returning true reports the error as handled, so the player takes no error action of its
        // own.
        return true;
    }

}
