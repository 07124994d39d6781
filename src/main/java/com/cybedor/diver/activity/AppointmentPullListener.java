/*
 * Turns pull gestures on the appointment list into loadAppointments calls on the owning activity,
 * reading and advancing its page counter and passing its buddyId through.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class AppointmentPullListener implements PullListener {
	@Override
	public void onRefresh() {
		// A refresh reloads from page 1 with one size that covers every page seen so far. For
		// example, page 3 gives size "30".
		String size = String.valueOf(activity.page * Integer.parseInt("10"));

		activity.loadAppointments(1, size, false, false, activity.buddyId);
	}

	@Override
	public void onLoadMore() {
		activity.page += 1;

		activity.loadAppointments(activity.page, "10", true, false, activity.buddyId);
	}

	AppointmentPullListener(AppointmentDiverActivity appointmentDiverActivity) {
		activity = appointmentDiverActivity;
	}

	private final AppointmentDiverActivity activity;
}
