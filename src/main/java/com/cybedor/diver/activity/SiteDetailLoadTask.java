package com.cybedor.diver.activity;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

class SiteDetailLoadTask extends BaseRequestTask {
	final SiteDetailActivity activity;
	
	SiteDetailLoadTask(SiteDetailActivity activity){
		super();
		this.activity = activity;
	}
	
	/**
	 * Records a visit for the site the screen was opened with. Both the result and any error are
	 * ignored.
	 */
	@Override
	public ResponseBean compute() {
		return TourRequest.addVisit(activity.siteId);
	}

	@Override
	public void onSuccess(ResponseBean response) {
	}

	@Override
	public void onFailure(ResponseBean response) {
	}
}
