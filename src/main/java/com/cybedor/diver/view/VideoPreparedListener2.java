/*
 * Runs once the video is prepared. It records the duration, then either starts playing from the
 * start or seeks to savedPosition and stays paused. It sizes the video view to the available width
 * at the video's aspect ratio, capping the height at maxHeight, and makes the overlay span the
 * full width.
 */
package com.cybedor.diver.view;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.cybedor.diver.util.ScreenUtils;

class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
	VideoPlayerBase owner;

	VideoPreparedListener2(VideoPlayerBase video) {
		owner = video;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		owner.prepared = true;
		owner.duration = owner.videoView.getDuration();

		if (!owner.paused) {
			owner.videoView.seekTo(1);
			owner.playVideo();
		} else {
			owner.videoView.seekTo((int) owner.savedPosition);
			owner.pauseVideo();
		}
		int width = ScreenUtils.getScreenWidth(owner.context)
				- ScreenUtils.dpToPx(owner.context, 30.0F);
		// videoWidth keeps the uncapped width even when the height cap narrows the view; the
		// overlay and startIcon use it.
		owner.videoWidth = ScreenUtils.getScreenWidth(owner.context)
				- ScreenUtils.dpToPx(owner.context, 30.0F);
		// Example: a 1080 px screen minus 90 px gives 990. A 1920x1080 video is then 990 * 1080 /
		// 1920 = 556 px tall. With maxHeight 400, the width becomes 400 * 1920 / 1080 = 711 px.
		int height = (int) (width * (float) mp.getVideoHeight() / (float) mp
				.getVideoWidth());
		if (height > owner.maxHeight) {
			height = owner.maxHeight;
			width = (int) (height * (float) mp.getVideoWidth() / (float) mp
					.getVideoHeight());
		}
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) owner.videoView
				.getLayoutParams();
		layout.width = width;
		layout.height = height;
		owner.videoView.setLayoutParams(layout);
		RelativeLayout.LayoutParams ol = (RelativeLayout.LayoutParams) owner.overlayLayout
				.getLayoutParams();
		ol.width = owner.videoWidth;
		owner.overlayLayout.setLayoutParams(ol);
		// An uptime of 0 is already past, so hideControlsTask runs as soon as the handler reaches
		// it.
		owner.handler.postAtTime(owner.hideControlsTask, 0);
	}

}
