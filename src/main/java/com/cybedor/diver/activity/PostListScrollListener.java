/*
 * Closes the comment input once the post list starts moving. Any scroll state other than idle
 * hides the keyboard and input panel and brings back the bottom bar, while onScroll does nothing.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AbsListView;

class PostListScrollListener implements AbsListView.OnScrollListener {

	PostListScrollListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onScroll(final AbsListView view,
			final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(
			final AbsListView view,
			final int scrollState) {
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.titleView.setSoftInputVisible(false);
			activity.inputPanel.setVisibility(View.GONE);
			activity.bottomBar.setVisibility(View.VISIBLE);
		}
	}
}
