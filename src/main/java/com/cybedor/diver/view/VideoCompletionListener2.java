/*
 * When playback ends, shows the play button, resets position and savedPosition to 0 and stretches
 * startIcon to the full videoWidth.
 */
package com.cybedor.diver.view;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
	VideoPlayerBase owner;

	VideoCompletionListener2(VideoPlayerBase view) {
		owner = view;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.playButton.setVisibility(View.VISIBLE);
		owner.position = 0;
		owner.savedPosition = 0;
		FrameLayout.LayoutParams ol = (FrameLayout.LayoutParams) owner.startIcon
				.getLayoutParams();
		ol.width = owner.videoWidth;
		owner.startIcon.setLayoutParams(ol);
	}
}
