package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.util.ToastUtil;

/**
 * Automatic sign-in from the loading screen with the saved account (or token). On success the
 * session is set up and the main screen opens; on failure the loading screen stays with its
 * login and register buttons.
 */
class LoadingLoginTask extends BaseRequestTask {

	final LoadingActivity activity;
	private final String account;
	private final String password;

	LoadingLoginTask(LoadingActivity activity, String account, String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public ResponseBean compute() {
		return new UserRequest().login(account, password);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		UserInfo userInfo = (UserInfo) result.getObject();
		TApplication.setUserInfo(userInfo);
		DatabaseManager.createDatabase(userInfo.getUserNo());
		activity.saveLoginState();
		FileUtils.initStorageDirs();
		activity.startService(new Intent().setClass(activity, ChatService.class));
		ActivityNavigator.startActivityAndFinish(activity, MainActivity.class);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
