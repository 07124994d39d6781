/*
 * Sends the like request through BaseRequestTask, then reloads the second fragment if it succeeds,
 * or shows the server's message in a toast if it fails.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Likes the blog; the likes are listed again. */
class PraiseTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;

	PraiseTask(DiverBlogsDetailsActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		// This is the same blogAction call the report uses; the null last argument means the like
		// carries no extra value, where the report passes its reason.
		return new BlogApi().blogAction("praiseBlog", "blog_id", activity.blogId, null);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.secondFragment.load();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
