/*
 * Requests one page of a shop's coaches and merges it into the team list. Both pull directions are
 * marked complete after every answer, since the task does not record which gesture started it.
 */
package com.cybedor.diver.activity;


import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.CoachInfo;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads one page of a shop's coach team: page 1 replaces the list, a later page is added below
 * and the list returns to the row shown before loading.
 */
class LoadPageTask extends BaseRequestTask {

	final ShopCoachTamActivity activity;
	private final String shopId;
	private final int page;
	private final String limit;
	private final int index;

	LoadPageTask(ShopCoachTamActivity activity, String shopId, int page, String limit, int index) {
		this.activity = activity;
		this.shopId = shopId;
		this.page = page;
		this.limit = limit;
		this.index = index;
	}

	@Override
	public ResponseBean compute() {
		return ShopApi.findShopCoaches(shopId, "" + page, limit);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		ArrayList<CoachInfo> coaches = ((ListBean<CoachInfo>) result.getObject()).getModelList();
		// Page 1 clears the list and stays at the top.
		if (page == 1) {
			activity.items.clear();
		}
		activity.items.addAll(coaches);
		activity.adapter.notifyDataSetChanged();
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		// After appending a later page, the list jumps to the index passed in, which holds the
		// place the user was viewing instead of letting the list move.
		if (page > 1) {
			activity.listView.getRefreshableView().setSelection(index);
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
		// Only a failed later page that is still the screen's current page rolls the counter back
		// by one, so the next pull-up asks for it again.
		if (page > 1 && activity.page == page) {
			activity.page--;
		}
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
	}
}
