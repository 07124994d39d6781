/*
 * Opens the tour detail screen for a tapped tour row, passing the row position and the TourBean
 * from the owning TourListView's tours list in a Bundle.
 */
package com.cybedor.diver.view.explore;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiverTourDetailActivity;
import com.cybedor.diver.util.ActivityNavigator;

class TourItemClickListener implements AdapterView.OnItemClickListener {
	final TourListView view;
	TourItemClickListener(TourListView view) {
		this.view = view;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Bundle params = new Bundle();
		params.putInt(this.view.context.getString(R.string.BUNDLE_KEY_ITEM_POSITION), position);
		params.putSerializable(this.view.context.getString(R.string.BUNDLE_START_ETC_TOUR_INFO), this.view.tours.get(position));
		// The screen is started for a result with request code 53, which differs from the 52 used
		// by the equipment list.
		ActivityNavigator.startActivityForResultWithExtras(this.view.context,
				DiverTourDetailActivity.class, params, 53);
	}
}
