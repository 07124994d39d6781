/*
 * Runs a password login and applies its outcome. compute() makes the login request, and the base
 * task hands the ResponseBean to onSuccess or onFailure. On success, the returned UserInfo is
 * passed through shared state in a fixed order: the activity's field, the application's current
 * user, a per-user database, the saved token and the storage folders. Only then are the chat
 * service started and the main screen opened.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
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
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

/**
 * Signs in with account and password. On success the user is saved, the chat service started and
 * the main screen opened; on failure the server's message is shown.
 */
class LoginTask extends BaseRequestTask {

	/**
	 * Kept package-visible so onSuccess can write the logged-in user straight into the login
	 * screen.
	 */
	final LoginActivity activity;
	private final String userName;
	private final String password;

	LoginTask(LoginActivity activity, Context context, String message, boolean cancelable,
			String userName, String password) {
		super(context, message, cancelable);
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public ResponseBean compute() {
		return new UserRequest().login(userName, password);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		OperaSubmitter.submit("07_01");
		// A successful login is expected to carry a UserInfo; any other object makes this cast
		// throw ClassCastException.
		UserInfo userInfo = (UserInfo) result.getObject();
		activity.loginInfo = userInfo;
		TApplication.setUserInfo(userInfo);
		// The database is named from the user number, so it is created only after the
		// application's current user has been set.
		DatabaseManager.createDatabase(userInfo.getUserNo());
		activity.saveLoginInfo(userInfo.getToken());
		FileUtils.initStorageDirs();
		activity.startService(new Intent().setClass(activity, ChatService.class));
		// RESULT_OK is set before navigation finishes this screen, so a caller that started login
		// for a result sees success.
		activity.setResult(Activity.RESULT_OK);
		ActivityNavigator.startActivityAndFinish(activity, MainActivity.class);
		// Called after the main screen has been started, so the loading screen is closed last.
		LoadingActivity.finishInstance();
	}

	@Override
	public void onFailure(ResponseBean result) {
		// Only the server's message is shown; the task changes no state, so the user can simply
		// try again.
		ToastUtil.show(activity, result.getInfo());
	}
}
