/*
 * Sends TApplication.currentUser to UserRequest.updateUserInfo. On success it copies the picked
 * region into that user, saves the user locally, submits an operation code and closes
 * SelectCityActivity. On failure it only shows a warning and leaves the activity open.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class SelectCitySaveTask extends BaseRequestTask {
	@Override
	public ResponseBean compute() {
		return new UserRequest().updateUserInfo(TApplication.currentUser);
	}

	@Override
	public void onSuccess(ResponseBean responseBean) {
		// The deepest filled tab decides the fields, and each value gets a trailing comma. With a
		// fourth label, province is the third label and city the fourth. Otherwise, with a third
		// label, province is the first and city the third. Otherwise, with a second label, both
		// take the second. For example, third "A" and fourth "B" give "A," and "B,". With none of
		// these filled, the region fields are left unchanged.
		if (!TextUtils.isEmpty(activity.tabTextFourth.getText().toString())) {
			TApplication.currentUser.setProvince(new StringBuilder(
					String.valueOf(activity.tabTextThird.getText()
							.toString())).append(",").toString());
			TApplication.currentUser.setCity(new StringBuilder(
					String.valueOf(activity.tabTextFourth.getText()
							.toString())).append(",").toString());
		} else if (!TextUtils.isEmpty(activity.tabTextThird.getText()
				.toString())) {
			TApplication.currentUser.setProvince(new StringBuilder(
					String.valueOf(activity.tabTextFirst.getText().toString()))
					.append(",").toString());
			TApplication.currentUser.setCity(new StringBuilder(
					String.valueOf(activity.tabTextThird.getText().toString()))
					.append(",").toString());
		} else if (!TextUtils.isEmpty(activity.tabTextSecond.getText()
				.toString())) {
			TApplication.currentUser.setProvince(new StringBuilder(
					String.valueOf(activity.tabTextSecond.getText().toString()))
					.append(",").toString());
			TApplication.currentUser.setCity(new StringBuilder(
					String.valueOf(activity.tabTextSecond.getText().toString()))
					.append(",").toString());
		}

		// The user is saved after the fields change, so the local copy holds the new region.
		new LocalDataDao().saveUser(TApplication.currentUser);
		OperaSubmitter.submit("04_01");
		ToastUtil.show(activity, activity.getString(R.string.region_set_success));
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean responseBean) {
		ToastUtil.show(activity, activity.getString(R.string.region_set_failed));
	}

	/**
	 * context, text and showPopup go to BaseRequestTask. activityArg is kept for reading the tab
	 * labels and for finish.
	 */
	SelectCitySaveTask(SelectCityActivity activityArg, Context context,
			String text, boolean showPopup) {
		super(context, text, showPopup);
		this.activity = activityArg;
	}

	private final SelectCityActivity activity;
}
