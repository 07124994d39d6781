package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class AboutShareClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutShareClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Until the share parameters exist, a tap does nothing.
		if (activity.params == null) {
			return;
		}
		activity.params
				.setImage("/upload/activity/images/about_top_logo.png");
		activity.params.setDescription(activity.getString(R.string.about_desc));
		activity.params.setTitle(activity
				.getString(R.string.about_title));
		activity.params.setUrl(activity.baseUrl);
		// The base URL is both the link and the object id; the share type is "8".
		activity.params.setObjectId(activity.baseUrl);
		activity.params.setType("8");
		activity.presenter.toggle();
	}
}
