/*
 * Handles playback errors. It marks errorOccurred, then either deletes the cache file and retries
 * from the remote URL, or hides loading, shows the play button, stops playback and shows an error
 * dialog.
 */
package com.cybedor.diver.view;

import android.media.MediaPlayer;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

class VideoErrorListener2 implements MediaPlayer.OnErrorListener {
	VideoPlayerBase owner;

	VideoErrorListener2(VideoPlayerBase video) {
		owner = video;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		owner.errorOccurred = true;
		// A non-null cacheFile triggers the retry even when the file is absent; exists only guards
		// the delete.
		if (owner.cacheFile != null) {
			if (owner.cacheFile.exists())
				owner.cacheFile.delete();
			owner.playRemote(System.getProperty("diver.file.url", "http://file.videohost.example") + owner.videoUrl);
		} else {
			owner.hideLoading();
			owner.playButton.setVisibility(View.VISIBLE);
			owner.videoView.stopPlayback();
			owner.showErrorDialog(TApplication.appContext
					.getString(R.string.video_play_failed));
		}
		// Returning true marks the error handled, so MediaPlayer does not call the completion
		// listener.
		return true;
	}

}
