package com.cybedor.diver.fragment;

import com.cybedor.diver.api.LongPressApi;
import com.cybedor.diver.bean.DiveRecordBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

import java.util.ArrayList;

/**
 * Fetches the long-press records near the user into the popup list, then checks again after the
 * delay; a failed fetch checks again as well.
 */
class RecordListCallback extends BaseRequestTask {

	final HomeFragment owner;

	RecordListCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public ResponseBean compute() {
		return new LongPressApi().findLongPressRecords();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean result) {
		owner.popupItems.clear();
		owner.popupItems.addAll((ArrayList<DiveRecordBean>) result.getObject());
		owner.loadInBackground();
	}

	@Override
	public void onFailure(ResponseBean result) {
		owner.loadInBackground();
	}
}
