/*
 * Applies download messages on the handler's thread. what 0 shows a percentage. what 1 clears
 * downloading and plays the downloaded path. what 2 clears downloading and shows the error text.
 */
package com.cybedor.diver.view;

import android.os.Handler;
import android.os.Message;

import java.util.Locale;

class PlaybackHandler extends Handler {
	VideoPlayerBase owner;

	PlaybackHandler(VideoPlayerBase video) {
		owner = video;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int bytesRead = msg.arg1;
			// %.0f rounds the percentage: 512 read of a 2048 total shows "25%".
			double progress = bytesRead * 100.0
					/ (double) Integer.parseInt(owner.thumbnailUrl);

			owner.statusText.setText(String.format(Locale.getDefault(),
					"%.0f%%", progress));
			break;

		case 1:
			owner.downloading = false;
			String path = (String) msg.obj;
			owner.videoView.setVideoPath(path);
			owner.playVideo();
			break;

		case 2:
			owner.downloading = false;
			String error = (String) msg.obj;
			owner.showErrorDialog(error);
			break;
		}
		super.handleMessage(msg);
	}

}
