package com.cybedor.diver.activity;

import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.view.CustomScrollView;

/** The title fades in as the page scrolls over the video, fully shown once 200dp are scrolled. */
class PlayerScrollListener implements CustomScrollView.OnScrollChangeListener {
	final DiverPlayerDetailsActivity activity;

	PlayerScrollListener(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(int scrollY) {
		float alpha = scrollY / (float) DensityUtil.dip2px(activity, 200);
		activity.titleView.setViewAlpha(Math.max(0f, Math.min(1f, alpha)));
	}
}
