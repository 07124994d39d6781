/*
 * Sends a delBlog action for the activity's blogId through BlogApi. On success it closes the menu,
 * sets the blog's status to "0" and fires a back key so that the activity's own back handling
 * runs. On failure it toasts the server's info.
 */
package com.cybedor.diver.activity;

import android.view.KeyEvent;
import android.widget.PopupWindow;
import com.cybedor.diver.R;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Deletes the user's own blog and goes back, handing the deleted blog (status 0) to the caller. */
class DeleteBlogTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;
	final PopupWindow popup;

	DeleteBlogTask(DiverBlogsDetailsActivity activity, PopupWindow popup) {
		super(activity, activity.getString(R.string.blogs_comment_posting), true);
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public ResponseBean compute() {
		return new BlogApi().blogAction("delBlog", "blog_id", activity.blogId, null);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		popup.dismiss();
		// The status is set before the back key is dispatched, so the back handling sees the blog
		// already marked.
		activity.blog.setStatus("0");
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
