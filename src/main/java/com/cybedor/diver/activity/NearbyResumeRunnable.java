package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.view.AmapFragment;
import com.cybedor.diver.view.GoogleMapFragment;

/**
 * Shows the map once the screen is back: AMap in China, Google Maps elsewhere, made on the first
 * resume and placed at the position if one is known; then the map view resumes.
 */
class NearbyResumeRunnable implements Runnable {

	final NearbyActivity activity;

	NearbyResumeRunnable(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		if (activity.country == null) {
			// The country is still being read: try again shortly.
			activity.handler.postDelayed(this, 500);
			return;
		}
		boolean located = activity.latitude != -99999;
		if (activity.country.contains("中国")) {
			if (activity.amapFragment == null) {
				activity.amapFragment = new AmapFragment();
				activity.getSupportFragmentManager().beginTransaction().replace(R.id.map_container, activity.amapFragment)
						.commitNow();
				if (located) {
					activity.amapFragment.setMapPosition(new com.amap.api.maps.model.LatLng(activity.latitude, activity.longitude));
				}
			}
			activity.amapFragment.getMapView().onResume();
		} else {
			if (activity.googleMapFragment == null) {
				activity.googleMapFragment = new GoogleMapFragment();
				activity.getSupportFragmentManager().beginTransaction().replace(R.id.map_container, activity.googleMapFragment)
						.commitNow();
				if (located) {
					activity.googleMapFragment.setMapPosition(new com.google.android.gms.maps.model.LatLng(activity.latitude, activity.longitude));
				}
			}
			activity.googleMapFragment.getmMapView().onResume();
		}
	}
}
