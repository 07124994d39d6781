/*
 * Search button handler that opens DiverSearchActivity for result with request code 53 and a
 * tag_search extra of "1".
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class TourSearchClickListener implements View.OnClickListener {

	final DiverToursActivity activity;
	TourSearchClickListener(DiverToursActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
		extras.putString(activity.getString(R.string.tag_search),
				"1");
		ActivityNavigator.startActivityForResultWithExtras(activity,
				DiverSearchActivity.class, extras, 53);
	}

}
