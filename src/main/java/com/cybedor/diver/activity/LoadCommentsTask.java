/*
 * Fetches one blog by the id given to the constructor and stores it on the detail screen before
 * binding it. Other code such as the friend lookup reads activity.blog, so it sees a blog only
 * after this succeeds.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.Blog;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;

/** Loads the blog opened by its id and binds it. */
class LoadCommentsTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;
	final String id;

	LoadCommentsTask(DiverBlogsDetailsActivity activity, String id) {
		super();
		this.activity = activity;
		this.id = id;
	}

	@Override
	public ResponseBean compute() {
		return new BlogApi().findBlog(id);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// The shared loading dialog is dismissed on both success and failure.
		DialogUtil.dismiss();
		activity.blog = (Blog) result.getObject();
		activity.bindBlog(activity.blog);
	}

	@Override
	public void onFailure(ResponseBean result) {
		DialogUtil.dismiss();
		ToastUtil.show(activity, result.getInfo());
	}
}
