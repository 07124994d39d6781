/*
 * Sends a delComment action for commentId through BlogApi. On success it closes the given popup,
 * if there is one, and reloads the first fragment's comments. On failure it toasts the server's
 * info.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.widget.PopupWindow;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Deletes the comment commentId; once gone, the comments are listed again. */
class DeleteCommentTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;
	final String commentId;
	final String temp;
	final PopupWindow window;

	DeleteCommentTask(DiverBlogsDetailsActivity activity, Context context, String message, boolean cancelable, String commentId, String temp, PopupWindow window) {
		super(context, message, cancelable);
		this.activity = activity;
		this.commentId = commentId;
		this.temp = temp;
		this.window = window;
	}

	@Override
	public ResponseBean compute() {
		return new BlogApi().blogAction("delComment", "comment_id", commentId, null);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// The popup is optional, so a null window is allowed and skipped.
		if (window != null) {
			window.dismiss();
		}
		// Reloading the whole list, rather than removing one row, keeps the shown comments
		// matching the server.
		activity.firstFragment.load();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
