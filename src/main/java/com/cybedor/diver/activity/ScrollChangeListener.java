/*
 * Hides the visible face panel as soon as the page is scrolled below the top; at scrollY 0 it
 * stays shown, and this listener never shows it again.
 */
package com.cybedor.diver.activity;

import android.view.View;
import com.cybedor.diver.view.CustomScrollView;

/** Scrolling the page puts the emoji panel away. */
class ScrollChangeListener implements CustomScrollView.OnScrollChangeListener {
	final DiverBlogsDetailsActivity activity;

	ScrollChangeListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(int scrollY) {
		if (activity.faceView.getVisibility() == View.VISIBLE && scrollY > 0) {
			activity.faceView.setVisibility(View.GONE);
		}
	}
}
