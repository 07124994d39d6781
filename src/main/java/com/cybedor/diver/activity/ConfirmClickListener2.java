/*
 * On a confirm click, calls changeMembership for the current appointment with FLAG_NO, then
 * dismisses the activity's dialog.
 */
package com.cybedor.diver.activity;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
	final AppointmentDiverDetailsActivity activity;

	ConfirmClickListener2(AppointmentDiverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.changeMembership(activity.appointment.getId(), AppointmentDiverDetailsActivity.FLAG_NO);
		activity.dialog.dismiss();
	}
}
