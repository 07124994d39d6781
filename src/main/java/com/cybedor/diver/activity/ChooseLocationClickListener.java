package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

/** Marks the post's place: with none found yet, the bar locates again. */
class ChooseLocationClickListener implements View.OnClickListener {

	final SendBarPhotoActivity activity;

	ChooseLocationClickListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.locationName)) {
			new RelocateClickListener(activity).onClick(v);
		}
	}
}
