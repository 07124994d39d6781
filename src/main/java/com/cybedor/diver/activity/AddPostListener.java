/*
 * Opens SendBarActivity from the album screen when clicked, and expects a result back under
 * request code 38.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class AddPostListener implements View.OnClickListener {

	final PersonalAlbumActivity activity;

	AddPostListener(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
		// The key is read from a string resource, so the receiving screen must look up the same
		// resource to find this flag of 1.
		extras.putInt(activity.getString(R.string.label_bundle_flag),
				1);
		ActivityNavigator.startActivityForResultWithExtras(activity,
				SendBarActivity.class, extras, 38);
	}

}
