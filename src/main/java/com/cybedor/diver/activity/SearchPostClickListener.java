/*
 * Click handler that opens BarPostSearchActivity for a result with barSearchtype set to "2". The
 * reply returns to AppointmentDiverActivity under request code 39.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class SearchPostClickListener implements OnClickListener {
	final AppointmentDiverActivity activity;
	SearchPostClickListener(AppointmentDiverActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
 		extras.putString(activity.getString(R.string.barSearchtype), "2");
		ActivityNavigator.startActivityForResultWithExtras(activity, BarPostSearchActivity.class, extras,39);
	}
}
