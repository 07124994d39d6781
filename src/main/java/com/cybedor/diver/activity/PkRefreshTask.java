/*
 * Runnable whose only work is activity.showPkDialog().
 */
package com.cybedor.diver.activity;

class PkRefreshTask implements Runnable {

	final PkActivity activity;
	
	PkRefreshTask(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showPkDialog();
	}
	
}
