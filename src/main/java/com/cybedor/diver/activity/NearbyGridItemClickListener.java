/*
 * Handles a tap on a category in the nearby grid by switching the map to that category's places
 * and hiding the grid.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped category shows its places and hides the categories.
 */
class NearbyGridItemClickListener implements AdapterView.OnItemClickListener {

	final NearbyActivity activity;

	NearbyGridItemClickListener(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Cleared before the markers are rebuilt, so the refresh uses the tapped category rather
		// than buddies.
		activity.showBuddies = false;
		activity.refreshMarkers(position);
		// The adapter is told only after refreshMarkers has rebuilt the data for the tapped
		// position.
		activity.markerAdapter.notifyDataSetChanged();
		activity.contentLayout.setVisibility(View.GONE);
	}
}
