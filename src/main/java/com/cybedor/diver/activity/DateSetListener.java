/*
 * Takes the date from the picker for DiverAuthFinishActivity and writes it as year-month-day into
 * timeText, and into editedInfo when it exists. It sets photoChanged by comparing the new date
 * with the stored cert date.
 */
package com.cybedor.diver.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

/**
 * 时间选择器回调接口
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final DiverAuthFinishActivity activity;
	
	DateSetListener(final DiverAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The date counts as changed unless the field already had text and the cert date equals
		// the new string. Months arrive 0-based and are not zero-padded, so year Y, monthOfYear 2,
		// day 5 becomes "Y-3-5".
		if (TextUtils.isEmpty(activity.timeText.getText().toString())
				|| activity.editedInfo == null
				|| activity.editedInfo.getCertDate() == null || !activity.editedInfo.getCertDate().equals(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth)) {
			activity.photoChanged = true;
		} else {
			activity.photoChanged = false;
		}

		// 将年月日设置到textview中
		activity.timeText.setText(new StringBuilder().append(year).append(
				"-").append(monthOfYear + 1).append("-").append(dayOfMonth).toString());
		
		if (activity.editedInfo != null) {
			activity.editedInfo.setCertDate(activity.timeText.getText().toString());
		}
	}

}
