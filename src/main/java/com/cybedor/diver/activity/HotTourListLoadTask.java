/*
 * Loads the hot tour list for DiverToursHotListActivity. compute calls findTours with the user
 * token and every filter null, and produceResult offers a cached result under
 * tourOutService.searchTours. onSuccess and onResult both replace the activity's items with the
 * ListBean's model list and refresh the adapter.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class HotTourListLoadTask extends CachedResultTask {

	final DiverToursHotListActivity activity;
	HotTourListLoadTask(DiverToursHotListActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return TourRequest.findTours(TApplication.getUserInfo().getToken(), null, null, null, null, null, null);
	}
	
	@Override
	public void onSuccess(ResponseBean result) {
		ArrayList items = ((ListBean) result.getObject())
				.getModelList();
		// Clearing before addAll makes each result a full replacement, so whichever result arrives
		// last is shown, with no duplicates.
		activity.items.clear();
		activity.items.addAll(items);
		activity.adapter.notifyDataSetChanged();
	}
	
	@Override
	public ResponseBean produceResult() {
		return loadCachedResult("tourOutService.searchTours", TourBean.class);
	}
	
	@Override
	public void onFailure(ResponseBean result) {
		// A failure only shows the server's info; the items already shown stay in place.
		ToastUtil.showToast(activity, result.getInfo());
	}
	
	@Override
	public void onResult(ResponseBean result) {
		ArrayList items = ((ListBean) result.getObject())
				.getModelList();
		activity.items.clear();
		activity.items.addAll(items);
		activity.adapter.notifyDataSetChanged();
	}
}
