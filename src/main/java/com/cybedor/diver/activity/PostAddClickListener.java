package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/** The floating menu's add item: a new bar post, opened as the album's add button opens it. */
class PostAddClickListener implements View.OnClickListener {

	final MyPostActivity activity;

	PostAddClickListener(MyPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
		extras.putInt(activity.getString(R.string.label_bundle_flag), 1);
		ActivityNavigator.startActivityForResultWithExtras(activity, SendBarActivity.class, extras, 38);
	}
}
