/*
 * On run, reads the locally stored friend state for the user number and writes the matching
 * activity.chatMode.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.db.LocalDataDao;

class ResolveStatusRunnable implements Runnable {
	final AppointmentDiverDetailsActivity activity;

	private final String userId;

	ResolveStatusRunnable(AppointmentDiverDetailsActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		// Map the locally stored friend state to a chat mode; state "3" leaves it unchanged
		String status = new LocalDataDao()
				.getFriendStateByUserNo(userId);
		// TextUtils.isEmpty covers both null and "", so a missing state gets mode 1, the same as
		// "5". Values not listed below also leave chatMode unchanged.
		if (TextUtils.isEmpty(status)) {
			activity.chatMode = 1;
		} else if ("5".equals(status)) {
			activity.chatMode = 1;

		} else if ("1".equals(status)) {
			activity.chatMode = 2;

		} else if ("2".equals(status)) {
			activity.chatMode = 6;

		} else if ("3".equals(status)) {

		} else if ("4".equals(status)) {
			activity.chatMode = 8;

		}
	}
}
