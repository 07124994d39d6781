/*
 * Handles a tap on the auth success screen by closing it when its finishOnClose flag is set, and
 * otherwise replacing it with MainActivity.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

/**
 * 认证完成点击事件监听器
 */
class AuthSuccessClickListener implements View.OnClickListener {

	final DiverAuthSuccessActivity activity;
	
	AuthSuccessClickListener(final DiverAuthSuccessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.finishOnClose) {
			activity.finish();
		} else {
			ActivityNavigator.replaceActivity(activity, MainActivity.class);
		}
	}

}
