/*
 * Submits edited diver authentication from DiverAuthFinishActivity. compute uploads any newly
 * chosen local permit photos, writes the URLs into editedInfo and sends the update. onSuccess sets
 * the user's auth state to "3", updates the shown type, level and org, and leaves edit mode.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * 执行提交修改认证信息请求的任务
 */
class SubmitAuthTask2 extends BaseRequestTask {

	final DiverAuthFinishActivity activity;
	
	SubmitAuthTask2(final DiverAuthFinishActivity activity, Context context,
			String msg, boolean cancelable) {
		super(context, msg, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		// An empty local path keeps whatever permitUpUrl already holds, and that value is sent as
		// the front photo.
		if (!TextUtils.isEmpty(activity.permitUpPath)) {
			activity.permitUpUrl = activity.uploadImage(activity.permitUpPath);
		}
		if (!TextUtils.isEmpty(activity.permitDownPath)) {
			activity.permitDownUrl = activity.uploadImage(activity.permitDownPath);
		}
		activity.editedInfo.setFrontPhoto(activity.permitUpUrl);
		activity.editedInfo.setBackPhoto(activity.permitDownUrl);
				
		return new UserRequest().updateAuthenticate(activity.editedInfo);
	}

	@Override
	public void onSuccess(ResponseBean response) {
		TApplication.currentUser.setAuthState("3");//更新会员认证状态
		activity.typeText.setVisibility(View.VISIBLE);//显示认证类型
		activity.typeText.setText(R.string.diver);
		// Level and org are copied from the on-screen text, so the current user matches what the
		// page shows.
		TApplication.currentUser.setDiverLevel(activity.levelText.getText().toString());// 更新TApplication中的会员信息
		TApplication.currentUser.setDiverOrg(activity.orgText.getText().toString().trim());
		
		activity.titleView.setRightBtnText(activity.getString(R.string.edit));
		// authInfo keeps its old photo when a URL is empty, and it must be non-null here.
		if (!TextUtils.isEmpty(activity.permitUpUrl)) {
			activity.authInfo.setFrontPhoto(activity.permitUpUrl);
		}
		if (!TextUtils.isEmpty(activity.permitDownUrl)) {
			activity.authInfo.setBackPhoto(activity.permitDownUrl);
		}
		// Clearing photoChanged lets a later Done without edits skip the submit.
		activity.photoChanged = false;
		activity.setButtonsEnabled(false);
		
		ToastUtil.show(TApplication.appContext, response.getInfo());
	}

	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.show(TApplication.appContext, response.getInfo());
	}

}
