/*
 * Loads recommended users for the current user through UserApi.findReferrers with the argument
 * "20". Fresh and cached results alike replace recommendItems and refresh the recommend adapter.
 * Cached data is read under the userService.findReferrers key, and a failure shows the response
 * info as a toast.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * 加载推荐用户数据的后台任务
 */
class ReferrerLoader extends CachedResultTask {

	final RecommendActivity activity;
	
	ReferrerLoader(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return new UserApi().findReferrers(TApplication.currentUser.getUserNo(), "20");
	}

	@Override
	public void onSuccess(ResponseBean resp) {
		// Clearing first makes a reload replace the old entries instead of appending, and any
		// enabled flags set on the old items go with them.
		this.activity.recommendItems.clear();
		this.activity.recommendItems.addAll(((ListBean) resp.getModel()).getModelList());
		this.activity.recommendAdapter.notifyDataSetChanged();

	}

	@Override
	public ResponseBean produceResult() {
		return loadCachedResult("userService.findReferrers",UserBean.class);
	}

	@Override
	public void onFailure(ResponseBean resp) {
		// The toast shows the info text from the failed response.
		ToastUtil.showToast(this.activity, resp.getInfo());
	}

	@Override
	public void onResult(ResponseBean resp) {
		this.activity.recommendItems.clear();
		this.activity.recommendItems.addAll(((ListBean) resp.getModel()).getModelList());
		this.activity.recommendAdapter.notifyDataSetChanged();
	}

}
