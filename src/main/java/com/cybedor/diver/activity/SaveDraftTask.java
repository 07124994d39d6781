/*
 * Runs buildBlog inside compute and turns its boolean into a ResponseBean. This lets
 * BaseRequestTask's success and failure paths decide whether the screen closes or shows the
 * no-title message.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Keeps the blog as the draft (only one with a title is kept) and leaves. */
class SaveDraftTask extends BaseRequestTask {
	final SendDiverBlogActivity activity;

	SaveDraftTask(SendDiverBlogActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		// No request is sent here: true gives a bean with ApiClient.RESPONSE_SUCCESS, and false
		// gives an empty code with the no-title text as its info, which onFailure shows.
		return activity.buildBlog() ? new ResponseBean(ApiClient.RESPONSE_SUCCESS, "", null)
				: new ResponseBean("", activity.getString(R.string.string_blog_title_no), null);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
