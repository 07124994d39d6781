package com.cybedor.diver.fragment;

import android.view.View;

/**
 * Posted hideDelayMs after a search found no records: hides the hint again.
 */
class PendingRecordRunnable implements Runnable {

	final HomeFragment owner;

	PendingRecordRunnable(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.hintView != null) {
			owner.hintView.setVisibility(View.GONE);
		}
	}
}
