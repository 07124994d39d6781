/*
 * Handles taps on the video. Taps are ignored after an error. Once prepared, a tap pauses (showing
 * playButton) or resumes and posts hideControlsTask. Before that, a tap starts a remote load
 * unless one is already downloading.
 */
package com.cybedor.diver.view;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
	VideoPlayerBase owner;

	VideoClickListener(VideoPlayerBase video) {
		owner = video;
	}

	@Override
	public void onClick(View v) {
		if (owner.errorOccurred)
			return;
		if (owner.prepared) {
			if (owner.videoView.isPlaying()) {
				owner.videoView.pause();
				owner.thumbnailView.setVisibility(View.GONE);
				owner.playButton.setVisibility(View.VISIBLE);
			} else {
				owner.playVideo();
				owner.handler.postAtTime(owner.hideControlsTask, 0);
			}
		} else if (!owner.downloading) {
			// The base comes from the diver.file.url system property, falling back to the default,
			// with videoUrl appended.
			owner.playRemote(System.getProperty("diver.file.url", "http://file.videohost.example") + owner.videoUrl);
		}
	}

}
