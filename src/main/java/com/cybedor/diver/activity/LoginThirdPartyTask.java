/*
 * Signs in through a third-party account by sending only the platform name and that platform's
 * user id. On success it applies the same session setup steps as LoginTask, in the same order.
 * Unlike LoginTask, it submits no tracking code, sets no result and does not close the loading
 * screen. On failure, control passes to the authorization screen, and the outcome returns to
 * LoginActivity.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.FileUtils;

/**
 * Signs in with a third-party platform's user id. An account that exists opens the main screen;
 * otherwise the authorization screen opens to register or bind one (result 65 closes login).
 */
class LoginThirdPartyTask extends BaseRequestTask {

	final LoginActivity activity;
	private final String platformName;
	private final String userId;

	/**
	 * Unlike LoginTask, this task calls the base constructor with no context, message or cancel
	 * flag.
	 */
	LoginThirdPartyTask(LoginActivity activity, String platformName, String userId) {
		this.activity = activity;
		this.platformName = platformName;
		this.userId = userId;
	}

	@Override
	public ResponseBean compute() {
		// The account and password are sent empty, so the server matches the user by platform name
		// and user id alone.
		return new UserRequest().relateAccount("", "", platformName, userId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		UserInfo userInfo = (UserInfo) result.getObject();
		activity.loginInfo = userInfo;
		TApplication.setUserInfo(userInfo);
		DatabaseManager.createDatabase(userInfo.getUserNo());
		activity.saveLoginInfo(userInfo.getToken());
		FileUtils.initStorageDirs();
		activity.startService(new Intent().setClass(activity, ChatService.class));
		ActivityNavigator.startActivityAndFinish(activity, MainActivity.class);
	}

	@Override
	public void onFailure(ResponseBean result) {
		Bundle bundle = new Bundle();
		// The authorization screen receives the platform name under the ext_name key, so it knows
		// which platform to register or bind.
		bundle.putString(activity.getString(R.string.ext_name), platformName);
		// 65 is the request code the result arrives with in LoginActivity.
		ActivityNavigator.startActivityForResultWithExtras(activity,
				ThirdPartyAuthActivity.class, bundle, 65);
	}
}
