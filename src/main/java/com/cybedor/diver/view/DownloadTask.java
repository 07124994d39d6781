package com.cybedor.diver.view;

import android.os.Message;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.FileDownloader;

/**
 * Runs a download of url into AppConfig.DOWNLOAD_DIR on whatever thread executes it. Progress goes
 * out through DownloadProgressListener. The outcome is then posted to the player's messageHandler:
 * what 1 with the local file path, or what 2 with a failure string. PlaybackHandler handles both
 * on the handler's own thread.
 */
class DownloadTask implements Runnable{
	VideoPlayerBase owner;
	private final String url;
	
	DownloadTask(VideoPlayerBase video, String url){
		owner = video;
		this.url = url;
	}
	
	@Override
	public void run() {
		FileDownloader fileDownloader = new FileDownloader();
		boolean success = fileDownloader.downloadFileWithProgress(
				this.url, AppConfig.DOWNLOAD_DIR , new DownloadProgressListener(this));
		if (success) {
			Message message = Message.obtain();
			// The local path is derived from owner.videoUrl, not from this task's url field.
			message.obj = DateUtils.getLocalFilePath(
					AppConfig.DOWNLOAD_DIR, owner.videoUrl);
			message.what = 1;
			owner.messageHandler.sendMessage(message);
		} else {
			Message message = Message.obtain();
			message.obj = TApplication.appContext
					.getString(R.string.video_download_failed);
			message.what = 2;
			owner.messageHandler.sendMessage(message);
		}
	}

}
