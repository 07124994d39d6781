/*
 * Relays download progress to the player's messageHandler. Each call posts a what-0 message with
 * the progress in arg1, reaching the player through the owning DownloadTask.
 */
package com.cybedor.diver.view;

import android.os.Message;

import com.cybedor.diver.util.ProgressListener;

class DownloadProgressListener implements ProgressListener {
	DownloadTask owner;

	DownloadProgressListener(DownloadTask task) {
		this.owner = task;
	}

	@Override
	public void onProgress(int progress) {
		Message message = Message.obtain();
		message.arg1 = progress;
		message.what = 0;
		owner.owner.messageHandler.sendMessage(message);
	}
}
