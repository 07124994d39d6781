package com.cybedor.diver.fragment;

import android.os.CountDownTimer;

/**
 * Counts down a sync; when it runs out the loading animation is reset.
 */
class ProgressCountDownTimer extends CountDownTimer {

	final HomeFragment owner;

	ProgressCountDownTimer(HomeFragment owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		owner.pollTask.run();
	}
}
