/*
 * Click handler that only dismisses the details activity's dialog and does no other work.
 */
package com.cybedor.diver.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final AppointmentDiverDetailsActivity activity;

	DismissClickListener(AppointmentDiverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}
}
