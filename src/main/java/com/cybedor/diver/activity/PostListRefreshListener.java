/*
 * Load-more handler for the post details list. When a post is shown, it advances the current tab's
 * page and requests the next comments or likes for that post. In every case the input panel is
 * hidden, the bottom bar is shown and the keyboard is closed.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.widget.OnLoadMoreListener;
import com.cybedor.diver.widget.PullToRefreshView;

class PostListRefreshListener implements OnLoadMoreListener {

	PostListRefreshListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onLoadMore(final PullToRefreshView view) {
		if (activity.currentPost != null) {
			final String sendFlag = "10";
			// On the comments tab (0) the comment page grows; otherwise the likes page grows and
			// "20" is passed.
			if (activity.currentTab == 0) {
				activity.initialPage += 1;
				activity.loadComments(activity.initialPage, sendFlag, true, false,
						activity.currentPost.getQuestionId());
			} else {
				activity.currentPage += 1;
				activity.loadLoves(activity.currentPost.getQuestionId(),
						String.valueOf(activity.currentPage), "20");
			}
		}
		activity.inputPanel.setVisibility(View.GONE);
		activity.bottomBar.setVisibility(View.VISIBLE);
		activity.titleView.setSoftInputVisible(false);
	}
}
