/*
 * Requests the given page and size, both passed as strings. On the UI thread the blogs are added
 * to the activity's list, the adapter is redrawn, and both pull directions are ended, since either
 * may have started the load. A failure shows the server's message.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.bean.Blog;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/** Loads a page of the user's collected blogs; with clearBlogs the page replaces the list. */
class CollectBlogListTask extends BaseRequestTask {

	final CollectDiveBlogActivity activity;
	private final String page;
	private final String pageSize;
	private final boolean clearBlogs;

	CollectBlogListTask(CollectDiveBlogActivity activity, String page, String pageSize, boolean clearBlogs) {
		this.activity = activity;
		this.page = page;
		this.pageSize = pageSize;
		this.clearBlogs = clearBlogs;
	}

	@Override
	public ResponseBean compute() {
		return new ContentApi().findBlogs(page, pageSize);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		if (clearBlogs) {
			activity.blogs.clear();
		}
		// Without clearBlogs, an empty page adds nothing and activity.page stays as it was.
		activity.blogs.addAll((ArrayList<Blog>) result.getObject());
		activity.blogAdapter.notifyDataSetChanged();
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
	}

	@Override
	public void onFailure(ResponseBean result) {
		// Only a failed later page steps activity.page back, never below 1; for example, a failed
		// load of page 3 leaves it at 2.
		if (!clearBlogs && activity.page > 1) activity.page--;
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		ToastUtil.showToast(activity, result.getInfo());
	}
}
