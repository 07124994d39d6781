/*
 * Runs the owner's produceResponse on the serial thread and posts it to backgroundHandler as code
 * 5 only when it is non-null and successful; any other result is dropped.
 */
package com.cybedor.diver.task;

import com.cybedor.diver.util.HandlerUtil;

class BackgroundResponseRunnable implements Runnable {
	final BackgroundResponseTask owner;

	BackgroundResponseRunnable(BackgroundResponseTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Response response = this.owner.produceResponse();
		if (response != null && response.isSuccess()) {
			HandlerUtil.sendMessage(this.owner.backgroundHandler,
					5, response);
		}
	}

}
