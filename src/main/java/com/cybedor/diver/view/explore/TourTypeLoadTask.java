/*
 * Fetches tour types for the tour type grid, filtered by keyword and region, and can also supply a
 * cached result. onSuccess and onResult both copy the response's model list into owner.items in
 * place and refresh the adapter. On failure, the response info is shown in a toast.
 */
package com.cybedor.diver.view.explore;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TourTypeBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * 加载游水点类型-异步执行
 *
 */
class TourTypeLoadTask extends CachedResultTask {

	final TourTypeView owner;
	private final String keyword;
	private final String region;

	TourTypeLoadTask(TourTypeView owner, String keyword, String region) {
		this.owner = owner;
		this.keyword = keyword;
		this.region = region;
	}

	@Override
	public ResponseBean compute() {
		// A null keyword and region are passed through as given; TourTypeView's first load uses
		// null for both.
		return TourRequest.findTourTypes(keyword, region);
	}

	@Override
	public void onSuccess(ResponseBean response) {
		ArrayList result = ((ListBean) response.getObject())
				.getModelList();
		// items is cleared and refilled rather than replaced, because the adapter holds the same
		// list.
		owner.items.clear();
		owner.items.addAll(result);
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public ResponseBean produceResult() {
		// The cache is read under this key, and its entries are read as TourTypeBean.
		return loadCachedResult("tourOutService.findTourTypes",
				TourTypeBean.class);
	}

	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.show(owner.context, response.getInfo());
	}

	@Override
	public void onResult(ResponseBean response) {
		ArrayList result = ((ListBean) response.getObject())
				.getModelList();
		owner.items.clear();
		owner.items.addAll(result);
		owner.adapter.notifyDataSetChanged();
	}

}
