/*
 * Opens DiverSearchActivity from the dive site screen with type "2", asking for a result under
 * request code 51 that the calling activity must match.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 打开潜点搜索页面的点击事件监听器
 */
class DotSearchClickListener implements View.OnClickListener {

	final DiverDotActivity activity;
	
	DotSearchClickListener(final DiverDotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putString(activity.getString(R.string.type), "2");
		ActivityNavigator.startActivityForResultWithExtras(activity, DiverSearchActivity.class, data, 51);
	}
}
