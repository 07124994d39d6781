/*
 * Moves on from the upload page. With no front photo path it opens DiverAuthFinishActivity
 * directly, passing returnToMain along; otherwise it uploads once checkPhotosChosen passes.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 进入认证完成页的事件监听器
 */
class PhotoNextClickListener implements View.OnClickListener {

	final DiverAuthUpLoadPhotoActivity activity;
	
	PhotoNextClickListener(final DiverAuthUpLoadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.frontPath)) {
			Bundle data = new Bundle();
			data.putBoolean(activity.getString(R.string.return_to_main), activity.returnToMain);
			ActivityNavigator.startActivityWithExtrasAndFinish(activity, DiverAuthFinishActivity.class, data);
		} else {			
			// If the check fails, the user stays on this page.
			if(activity.checkPhotosChosen()) {				
				// The upload opens the finish page once it has succeeded.
				activity.uploadPhotos();
			}
		}
	}

}
