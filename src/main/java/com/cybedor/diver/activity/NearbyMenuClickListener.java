package com.cybedor.diver.activity;

import android.view.View;

/**
 * The title's arrow shows or hides the marker categories.
 */
class NearbyMenuClickListener implements View.OnClickListener {

	final NearbyActivity activity;

	NearbyMenuClickListener(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentLayout.setVisibility(activity.contentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
