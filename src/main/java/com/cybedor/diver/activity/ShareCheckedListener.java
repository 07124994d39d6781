package com.cybedor.diver.activity;

import android.widget.CompoundButton;

/** The share box: checked, the post goes out as a shared photo post (type "2"), else as a plain one (type "1"). */
class ShareCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SendBarPhotoActivity activity;

	ShareCheckedListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.type = isChecked ? "2" : "1";
	}
}
