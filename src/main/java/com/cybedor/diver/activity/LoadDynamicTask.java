/*
 * Reports the news item whose id came in the dynamicId extra as read.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.api.DynamicApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Marks the news that opened the blog (dynamicId) as read. */
class LoadDynamicTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;

	LoadDynamicTask(DiverBlogsDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		// getExtras() is dereferenced directly, so this task must be started only from an intent
		// that carries extras.
		return new DynamicApi().updateDynamic(activity.getIntent().getExtras().getString("dynamicId"));
	}

	/**
	 * The answer is ignored either way; nothing on screen depends on this call.
	 */
	@Override
	public void onSuccess(ResponseBean result) {

	}

	@Override
	public void onFailure(ResponseBean result) {

	}
}
