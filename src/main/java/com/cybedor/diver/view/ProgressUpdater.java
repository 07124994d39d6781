package com.cybedor.diver.view;

import android.widget.FrameLayout;

/**
 * Reads the playback position, caps it at duration and sets startIcon's width to that fraction of
 * videoWidth. It then posts hideControlsTask one second later.
 */
class ProgressUpdater implements Runnable {
	VideoPlayerBase owner;

	ProgressUpdater(VideoPlayerBase video) {
		owner = video;
	}

	@Override
	public void run() {
		owner.position = owner.videoView.getCurrentPosition();
		if (owner.position >= owner.duration)
			owner.position = owner.duration;
		// Example: 30000 of 60000 ms over 600 px gives 300 px; adding 0.5 rounds before the cast.
		int width = (int) ((float) owner.position / (float) owner.duration * owner.videoWidth + 0.5);
		FrameLayout.LayoutParams ol = (FrameLayout.LayoutParams) owner.startIcon
				.getLayoutParams();
		ol.width = width;
		owner.startIcon.setLayoutParams(ol);
		owner.handler.postDelayed(owner.hideControlsTask, 1000);
		// When 1000 ms or less remain, the post just made is cancelled.
		if (owner.duration - owner.position <= 1000) {
			owner.handler.removeCallbacks(owner.hideControlsTask);
		}
	}

}
