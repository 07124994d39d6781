package com.cybedor.diver.activity;

import android.view.View;

/** The title's icon opens the publish menu. */
class TitleIconClickListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	TitleIconClickListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPublishPopup();
	}
}
