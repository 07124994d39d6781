/*
 * Runs one HomeTabFragment page load: compute asks the fragment's own load for ten rows of the
 * given page, and the outcome goes back through onPageLoaded or onPageFailed.
 */
package com.cybedor.diver.fragment.detail;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/** Loads one page of a home page's tab in the background. */
class HomeTabLoadTask extends BaseRequestTask {
	final HomeTabFragment<?> fragment;
	final String ownerId;
	final int page;

	HomeTabLoadTask(HomeTabFragment<?> fragment, String ownerId, int page) {
		this.fragment = fragment;
		this.ownerId = ownerId;
		this.page = page;
	}

	@Override
	public ResponseBean compute() {
		// "10" matches the check in onPageLoaded, where a page of fewer than ten rows ends the
		// paging.
		return fragment.load(ownerId, page, "10");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onSuccess(ResponseBean result) {
		((HomeTabFragment) fragment).onPageLoaded((ArrayList) result.getObject());
	}

	@Override
	public void onFailure(ResponseBean result) {
		// Clearing the loading flag lets a later scroll try the same page again.
		fragment.onPageFailed();
		if (fragment.getActivity() != null) {
			ToastUtil.show(fragment.getActivity(), result.getInfo());
		}
	}
}
