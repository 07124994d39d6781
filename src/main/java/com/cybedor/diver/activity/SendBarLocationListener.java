package com.cybedor.diver.activity;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/** The first fix gives the photo post its place (city and district) and position, shown in the location bar; locating then stops. */
class SendBarLocationListener implements AMapLocationListener {

	final SendBarPhotoActivity activity;

	SendBarLocationListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location == null) {
			return;
		}
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		activity.locationName = location.getCity() + location.getDistrict();
		activity.locationView.setText(activity.locationName);
		activity.locating = false;
		activity.releaseLocation();
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location instanceof AMapLocation) {
			onLocationChanged((AMapLocation) location);
		}
	}
}
