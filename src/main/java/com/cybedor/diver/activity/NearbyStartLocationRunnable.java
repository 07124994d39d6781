package com.cybedor.diver.activity;

import java.util.Locale;

/**
 * Starts locating off the main thread: the country comes from the device's locale, as "name in
 * Chinese(name in English)" (the map follows it: AMap in China, Google Maps elsewhere), then the
 * handler asks for the position.
 */
class NearbyStartLocationRunnable implements Runnable {

	final NearbyActivity activity;

	NearbyStartLocationRunnable(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Locale locale = Locale.getDefault();
		activity.country = locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE) + "(" + locale.getDisplayCountry(Locale.ENGLISH) + ")";
		activity.handler.sendEmptyMessage(1);
	}
}
