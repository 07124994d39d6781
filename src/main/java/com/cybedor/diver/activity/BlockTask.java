/*
 * compute picks the action from the blog's current block status. onSuccess closes the popup and
 * flips that status locally, so the next run sends the opposite action.
 */
package com.cybedor.diver.activity;

import android.widget.PopupWindow;
import com.cybedor.diver.R;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Hides the author's blogs from the user, or shows them again when they are hidden. */
class BlockTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;
	final PopupWindow popup;

	BlockTask(DiverBlogsDetailsActivity activity, PopupWindow popup) {
		super(activity, activity.getString(R.string.blogs_comment_posting), true);
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public ResponseBean compute() {
		// Status "1" means blocked, so it sends offBlockBlog; any other value, null included,
		// sends blockBlog. The author goes as blog_user_no.
		return new BlogApi().blogAction("1".equals(activity.blog.getBlockStatus()) ? "offBlockBlog" : "blockBlog", "blog_user_no", activity.blog.getUserId(), null);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		popup.dismiss();
		// Any status other than "1" becomes "1", and "1" becomes "0".
		activity.blog.setBlockStatus("1".equals(activity.blog.getBlockStatus()) ? "0" : "1");
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
