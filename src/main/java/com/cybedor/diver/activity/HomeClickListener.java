/*
 * On tap, replaces DiverAuthUpLoadPhotoActivity with MainActivity through
 * ActivityNavigator.replaceActivity.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

/**
 * 返回主页的点击事件监听器
 */
class HomeClickListener implements View.OnClickListener {

	final DiverAuthUpLoadPhotoActivity activity;
	
	HomeClickListener(final DiverAuthUpLoadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.replaceActivity(activity, MainActivity.class);
	}

}
