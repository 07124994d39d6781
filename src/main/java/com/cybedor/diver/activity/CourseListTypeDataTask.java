/*
 * Fetches every region through ShopApi, rebuilds the activity's place list from them and tells the
 * single-choice adapter to redraw. A failure only toasts the server's info.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ToastUtil;

/** Fills the filter's place grid with the regions, named in the app's language. */
class CourseListTypeDataTask extends BaseRequestTask {
	final DiverCourseActivity activity;

	CourseListTypeDataTask(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return new ShopApi().findRegionAll("");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		// Clearing first means a repeated load replaces the places instead of appending
		// duplicates.
		activity.placeItems.clear();
		for (RegionBean region : ((ListBean<RegionBean>) result.getObject()).getModelList()) {
			// Uses the Chinese name when LocaleUtil.isChinese() holds and the English name
			// otherwise, adding one entry per region in server order.
			activity.placeItems.add(LocaleUtil.isChinese() ? region.getNameZh() : region.getNameEn());
		}
		activity.singleAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
