/*
 * Sends the first diver authentication from DiverAuthUpLoadPhotoActivity. compute passes each
 * non-empty local photo path through parseResponse, stores the results as front and back photos in
 * photoInfo and calls authenticateUser. On success it opens the finish page.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 执行提交图片请求的任务
 */
class UploadPhotoTask extends BaseRequestTask {

	final DiverAuthUpLoadPhotoActivity activity;
	
	UploadPhotoTask(final DiverAuthUpLoadPhotoActivity activity, Context context,
			String msg, boolean cancelable) {
		super(context, msg, cancelable);
		this.activity = activity;
	}
	
	@Override
	public ResponseBean compute() {
		// A side with an empty path keeps the earlier cachedPath or tempPath value.
		if (!TextUtils.isEmpty(activity.frontPath)) {
			activity.cachedPath = activity.parseResponse(activity.frontPath);
		}
		if (!TextUtils.isEmpty(activity.backPath)) {
			activity.tempPath = activity.parseResponse(activity.backPath);
		}
		activity.photoInfo.setFrontPhoto(activity.cachedPath);
		activity.photoInfo.setBackPhoto(activity.tempPath);
		return new UserRequest().authenticateUser(activity.photoInfo);
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// Success marks auth state "3" and moves on to the finish page, passing the return flag
		// and the photos' paths (under the key_front_image and key_back_images names it reads)
		// along.
		TApplication.currentUser.setAuthState("3");//更新会员认证状态
		
		Bundle extras = new Bundle();
		extras.putBoolean(activity.getString(R.string.return_to_main), activity.returnToMain);
		// The finish page receives the local paths, not the values returned by parseResponse.
		extras.putString(activity.getString(R.string.key_front_image), activity.frontPath);
		extras.putString(activity.getString(R.string.key_back_images), activity.backPath);
        ActivityNavigator.startActivityWithExtrasAndFinish(activity, DiverAuthFinishActivity.class, extras);
	}

	/**
	 * This override adds no handling on failure and navigates nowhere.
	 */
	@Override
	public void onFailure(ResponseBean response) {
	}

}
