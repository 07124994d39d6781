package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * The write-note button of the home page opens the post editor, as the dive bar's new-post
 * button does.
 */
class UserHomeTitleButtonListener implements View.OnClickListener {

	final UserHomePageActivity activity;

	UserHomeTitleButtonListener(UserHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt(activity.getString(R.string.tag_type), 2);
		ActivityNavigator.startActivityForResultWithExtras(activity, SendBarActivity.class, bundle, 38);
	}
}
