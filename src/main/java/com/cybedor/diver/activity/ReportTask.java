/*
 * Sends the report for the blog and closes the report popup once the server accepts it. If the
 * request fails, the popup stays open and the server's message is shown.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.widget.PopupWindow;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Reports the blog for reason; the menu closes when it is sent. */
class ReportTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;
	final String reason;
	final PopupWindow window;

	ReportTask(DiverBlogsDetailsActivity activity, Context context, String message, boolean cancelable, String reason, PopupWindow window) {
		super(context, message, cancelable);
		this.activity = activity;
		this.reason = reason;
		this.window = window;
	}

	@Override
	public ResponseBean compute() {
		// This is the same blogAction call the like uses, but the action is reportBlog and the
		// chosen reason goes in the last argument.
		return new BlogApi().blogAction("reportBlog", "blog_id", activity.blogId, reason);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		window.dismiss();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
