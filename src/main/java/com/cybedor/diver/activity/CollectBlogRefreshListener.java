package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

/** Pulling down reloads the collected blogs from page 1; pulling up adds the next page. */
class CollectBlogRefreshListener implements PullListener {

	final CollectDiveBlogActivity activity;

	CollectBlogRefreshListener(CollectDiveBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.fetchDiveBlogs("1", "10", true);
	}

	@Override
	public void onLoadMore() {
		activity.page += 1;
		activity.fetchDiveBlogs(String.valueOf(activity.page), "10", false);
	}
}
