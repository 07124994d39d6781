/*
 * Once-per-second countdown tick for the email screen's send-code button. Each run decrements the
 * shared countdown and reposts itself through the activity's handler until it reaches zero.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;

class EditEmailCountdownRunnable implements Runnable {

	final EditEmailActivity activity;
	
	EditEmailCountdownRunnable(EditEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		if (activity.countdown <= 0) {
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText(activity.getString(R.string.send_code));
			// Resetting to 60 readies the next countdown, and not reposting here ends the ticking.
			activity.countdown = 60;
		} else {
			activity.sendCodeButton.setEnabled(false);
			// e.g. countdown 59 shows the send_code label followed by "(59)".
			activity.sendCodeButton.setText(activity.getString(R.string.send_code) + "(" + activity.countdown + ")");
			activity.handler.postDelayed(activity.countdownRunnable, 1000L);
		}
	}

}
