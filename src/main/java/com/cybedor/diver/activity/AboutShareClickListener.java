/*
 * Fills the about screen's shared share info with a fixed logo path, the localized about title and
 * description, and the activity's base URL, then toggles the share dialog. Nothing happens while
 * shareInfo is null.
 */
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
		if (activity.shareInfo == null) {
			return;
		}
		activity.shareInfo
				.setImage("/upload/activity/images/about_top_logo.png");
		activity.shareInfo.setDescription(activity.getString(R.string.about_desc));
		activity.shareInfo.setTitle(activity
				.getString(R.string.about_title));
		activity.shareInfo.setUrl(activity.baseUrl);
		// The same base URL serves as both the shared link and the object id.
		activity.shareInfo.setObjectId(activity.baseUrl);
		activity.shareInfo.setType("8");
		activity.shareDialog.toggle();
	}
}
