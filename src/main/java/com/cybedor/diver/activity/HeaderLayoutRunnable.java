package com.cybedor.diver.activity;

import android.view.ViewGroup;

/** Once the header is laid out, the pager takes the screen's height below the title and tabs, so its lists can show more than a row. */
class HeaderLayoutRunnable implements Runnable {
	final DiverBlogsDetailsActivity activity;

	HeaderLayoutRunnable(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ViewGroup.LayoutParams params = activity.viewPager.getLayoutParams();
		params.height = activity.contentHeight;
		activity.viewPager.setLayoutParams(params);
	}
}
