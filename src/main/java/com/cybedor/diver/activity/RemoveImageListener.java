package com.cybedor.diver.activity;

import android.view.View;

/** A block's delete button takes its picture off (the button's tag is the block's index). */
class RemoveImageListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	RemoveImageListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.blogItems.get((Integer) v.getTag()).setBgImage("");
		activity.refreshBlogViews();
	}
}
