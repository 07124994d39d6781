/*
 * Reads the measured heights of the post screen's views, stores some of them on the activity, and
 * sizes the visible list to fit.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ScreenUtils;

class PostLayoutRunnable implements Runnable {

	PostLayoutRunnable(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void run() {
		final int rootHeight = activity.rootLayout.getHeight();
		activity.lastScrollState = activity.bottomBar.getHeight();
		activity.scrollState = activity.contentContainer.getHeight();
		final int _46DP = ScreenUtils.dpToPx(activity, 46f);
		final int inputPanelHeight = activity.tabGroup.getHeight();
		// The limit is the root height minus the bottom bar, a fixed 46dp and the tab group. For
		// example, at 3x density 1800 - 150 - 138 - 120 = 1392 px. The photo grid is sized while
		// the header shows; otherwise the comment list is sized.
		activity.listHeightLimit = rootHeight - activity.lastScrollState
				- _46DP - inputPanelHeight;
		if (activity.headerLayout.getVisibility() == View.VISIBLE) {
			activity.computeListHeight(activity.photoAdapter, false,
					activity.photoGrid);
		} else {
			activity.computeListHeight(activity.commentAdapter, true,
					activity.commentList);
		}
	}
}
