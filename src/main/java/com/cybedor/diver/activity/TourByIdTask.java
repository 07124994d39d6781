/*
 * Looks up a tour by keyword for DiverTourDetailActivity. If any match comes back, the first one
 * becomes the activity's tour and its HTML and status views are redrawn.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class TourByIdTask extends BaseRequestTask {

	final DiverTourDetailActivity activity;
	private final String keyword;
	/**
	 * context, tip and displayErrorInfo go to BaseRequestTask; only keyword is kept here.
	 */
	TourByIdTask(DiverTourDetailActivity activity, Context context,
			String tip, boolean displayErrorInfo, String keyword) {
		super(context, tip, displayErrorInfo);
		this.activity = activity;
		this.keyword=keyword;
	}

	@Override
	public ResponseBean compute() {
		// Every filter but the last is an empty string, and keyword fills the last slot.
		return TourRequest.findTours(TApplication.getUserInfo().getToken(),
				"", "", "", "", "", keyword);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ArrayList<? extends BaseBean> items=((ListBean)result.getObject()).getModelList();
		// An empty list, printed as "[]", leaves the activity's tour and views untouched; when
		// several tours match, only index 0 is used.
		if (!items.toString().equals("[]")) {
			activity.tour=(TourBean)items.get(0);
			activity.showTourHtml((TourBean)items.get(0));
			activity.updateStatusView((TourBean)items.get(0));
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.showToast(activity, result.getInfo());
	}

}
