/*
 * Handler that turns VoiceRecorder status codes into listener calls and poll scheduling: 0 reports
 * status 0 and starts the 100 ms poll, 1 only reschedules the poll, 2 reports status 2 and cancels
 * it.
 */
package com.cybedor.diver.util;

import android.os.Handler;
import android.os.Message;

class RecorderHandler extends Handler {
	
	final VoiceRecorder owner;
	
	RecorderHandler(final VoiceRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Without a listener every code is dropped, so no poll is started either.
		if (owner.listener != null) {
			switch (msg.what) {
			case 0:
				owner.listener.onStatusChanged(0, owner.fileName, owner.getSmoothedAmplitude(), owner.currentDuration);
				owner.handler.postDelayed(owner.pollTask, 100);
				break;
			case 1:
				owner.handler.postDelayed(owner.pollTask, 100);
				break;
			case 2:
				owner.listener.onStatusChanged(2, owner.fileName, owner.getSmoothedAmplitude(), owner.currentDuration);
				owner.handler.removeCallbacks(owner.pollTask);
				break;
			default:
				break;
			}
		}
	}
	
}
