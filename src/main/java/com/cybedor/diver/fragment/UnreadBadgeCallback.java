/*
 * Asks the server for the current user's record counts on a worker thread, then shows or hides the
 * owner's notice badge.
 */
package com.cybedor.diver.fragment;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.DateUtils;

/**
 * Reloads the user's record counters from the server and shows the notice count on the home tab.
 */
class UnreadBadgeCallback extends BaseRequestTask {

	final HomeFragment owner;

	UnreadBadgeCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public ResponseBean compute() {
		return new RecordApi().searchRecordNums(TApplication.currentUser.getUserId());
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// The count comes from currentUser, not from result, and shows only when it is non-empty
		// and above zero: "3" shows 3, while "0" or "" hides the badge.
		String count = TApplication.currentUser.getNoticeCount();
		if (!TextUtils.isEmpty(count) && DateUtils.toInt(count) > 0) {
			owner.promptView.setVisibility(View.VISIBLE);
			owner.promptView.setText(count);
		} else {
			owner.promptView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
	}
}
