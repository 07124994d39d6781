package com.cybedor.diver.activity;

import android.view.View;

import com.amap.api.location.LocationManagerProxy;

/** Locates the photo post again, as the screen does on entry, unless a fix is already under way. */
class RelocateClickListener implements View.OnClickListener {

	final SendBarPhotoActivity activity;

	RelocateClickListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.locating) {
			return;
		}
		activity.locating = true;
		activity.locationManager = LocationManagerProxy.getInstance(activity);
		activity.locationManager.requestLocationData("lbs", 2000L, 10.0F, activity.locationListener);
	}
}
