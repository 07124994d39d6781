/*
 * Looks up one dive site by id for the current user, leaving every other filter empty. On success
 * it stores the first match in activity.siteDetail and shows it. Failures show the server's info
 * as a toast.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SiteDetailNameTask extends BaseRequestTask {
	
	private final String siteId;
	final SiteDetailActivity activity;
	
	SiteDetailNameTask(SiteDetailActivity activity, Context context, String progress, boolean changeUi, String siteId){
		super(context, progress, changeUi);
		this.activity = activity;
		this.siteId = siteId;
	}
	
	@Override
	public ResponseBean compute() {
		return TourRequest.findDiveSites(TApplication.currentUser.getUserId(), "", "", "", "", "", siteId);
	}
	
	@Override
	public void onSuccess(ResponseBean response) {
		ListBean result = (ListBean) response.getObject();
		ArrayList<? extends BaseBean> list = result.getModelList();
		// An empty list leaves siteDetail and the screen unchanged. Otherwise only the first row
		// is used, even when several are returned.
		if (!list.toString().equals("[]")) {
			activity.siteDetail = (DiveSiteBean) list.get(0);
			activity.showSiteDetail((DiveSiteBean) list.get(0));
		}
	}
	
	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.showShort(activity, response.getInfo());
	}
}
