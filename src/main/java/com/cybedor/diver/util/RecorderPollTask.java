/*
 * Repeating task that reports status 1 with the smoothed amplitude and the last stored duration,
 * then reposts itself 100 ms later.
 */
package com.cybedor.diver.util;

class RecorderPollTask implements Runnable {
	
	final VoiceRecorder owner;

	RecorderPollTask(final VoiceRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.listener.onStatusChanged(1, owner.fileName, owner.getSmoothedAmplitude() ,
				owner.currentDuration);
		owner.handler.postDelayed(owner.pollTask, 100);
	}

}
