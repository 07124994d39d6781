package com.cybedor.diver.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * The date picker's result goes into the certification time field as year-month-day, the month
 * counted from 1.
 */
class AuthTimePickListener implements DatePickerDialog.OnDateSetListener {

	final DiverAuthActivity activity;

	AuthTimePickListener(final DiverAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.timeView.setText(new StringBuilder().append(year).append("-")
				.append(monthOfYear + 1).append("-").append(dayOfMonth).toString());
	}
}
