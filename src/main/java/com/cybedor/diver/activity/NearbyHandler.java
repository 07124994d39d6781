package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.LocationManagerProxy;

/**
 * Message 1 asks for the position (every 2 s, until a fix stops it) and checks again in 15 s
 * whether one came.
 */
class NearbyHandler extends Handler {

	final NearbyActivity activity;

	NearbyHandler(NearbyActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.stopLocating();
			activity.locationManager = LocationManagerProxy.getInstance(activity);
			activity.locationManager.requestLocationData("lbs", 2000, 10, activity);
			removeCallbacks(activity.locationTask);
			postDelayed(activity.locationTask, 15000);
		}
	}
}
