/*
 * Toggles the blog's collected state with a single BlogApi action chosen from the current flag,
 * then updates the flag and the star icon when the request succeeds.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import com.cybedor.diver.R;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Collects the blog, or takes it out of the collection when it is in; the star follows. */
class CollectTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;

	CollectTask(DiverBlogsDetailsActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		// A flag of "1" means the blog is already collected, so the action is offCollectBlog; any
		// other value, null included, sends collectBlog.
		return new BlogApi().blogAction("1".equals(activity.blog.getCollectFlag()) ? "offCollectBlog" : "collectBlog", "blog_id", activity.blogId, null);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// setCollected gets the opposite of the flag read before the call. The icon is then picked
		// from getCollectFlag as it reads afterwards, favourite_2 for "1".
		activity.blog.setCollected("1".equals(activity.blog.getCollectFlag()) ? "0" : "1");
		activity.collectIcon.setImageResource("1".equals(activity.blog.getCollectFlag()) ? R.drawable.favourite_2 : R.drawable.favourite);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
