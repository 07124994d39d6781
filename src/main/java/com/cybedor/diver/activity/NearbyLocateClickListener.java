package com.cybedor.diver.activity;

import android.view.View;

/**
 * The locate button puts the map back at the user's position, or asks for the position when
 * there is none yet.
 */
class NearbyLocateClickListener implements View.OnClickListener {

	final NearbyActivity activity;

	NearbyLocateClickListener(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.latitude == -99999) {
			activity.handler.sendEmptyMessage(1);
		} else if (activity.amapFragment != null) {
			activity.amapFragment.setMapPosition(new com.amap.api.maps.model.LatLng(activity.latitude, activity.longitude));
		} else if (activity.googleMapFragment != null) {
			activity.googleMapFragment.setMapPosition(new com.google.android.gms.maps.model.LatLng(activity.latitude, activity.longitude));
		}
	}
}
