package com.cybedor.diver.activity;

import android.content.DialogInterface;

/**
 * The gender picked in the choice dialog: shown in the field and sent in place of the one held
 * before. The choices list male, then female; female is sent as "0", as the form reads it.
 */
class OptionSelectListener implements DialogInterface.OnClickListener {
	final CoachAuthFinishActivity activity;

	OptionSelectListener(CoachAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] genders = activity.getResources().getStringArray(com.cybedor.diver.R.array.choice_gender);
		if (which >= 0 && which < genders.length) {
			activity.genderEdit.setText(genders[which]);
			activity.selectedGender = which == 1 ? "0" : "1";
		}
		dialog.dismiss();
	}
}
