/*
 * Checks the region tabs before saving. When showAll is set, the first three tab labels must be
 * non-empty. They are checked in order, and the first empty one shows its own warning and stops
 * the save.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class SelectCityConfirmListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// When showAll is false, no tab is checked and saveRegion runs at once. The fourth tab is
		// never required.
		if (activity.showAll) {
			if (TextUtils.isEmpty(activity.tabTextFirst.getText().toString())) {
				ToastUtil.show(activity, activity.getString(R.string.please_choose_country_warn));
				return;
			}
			
			if (TextUtils.isEmpty(activity.tabTextSecond.getText().toString())) {
				ToastUtil.show(activity, activity.getString(R.string.please_choose_province_warn));
				return;
			}
			
			if (TextUtils.isEmpty(activity.tabTextThird.getText().toString())) {
				ToastUtil.show(activity, activity.getString(R.string.please_choose_city_warn));
				return;
			}
		}
		activity.saveRegion();
	}
	
	SelectCityConfirmListener(SelectCityActivity arg) {
		activity = arg;
	}
	
	private final SelectCityActivity activity;
}
