/*
 * Opens DiverSearchActivity from the equipment screen with type "4", asking for a result under
 * request code 52 that the calling activity must match.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 打开装备搜索页面的点击事件监听器
 */
class EquipSearchClickListener implements View.OnClickListener {

	final DiverEquipActivity activity;
	
	EquipSearchClickListener(final DiverEquipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putString(activity.getString(R.string.type), "4");
		ActivityNavigator.startActivityForResultWithExtras(activity, DiverSearchActivity.class, data, 52);
	}
}
