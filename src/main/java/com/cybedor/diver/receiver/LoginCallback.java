/*
 * Logs in with stored credentials and, on success, prepares the session: it records the returned
 * user, creates that user's database, lets the owning StartReceiver save the login state, prepares
 * storage directories, starts ChatService and opens MainActivity. The failure and result callbacks
 * do nothing, and produceResult returns null.
 */
package com.cybedor.diver.receiver;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.FileUtils;

class LoginCallback extends CachedResultTask {

	private final String account;
	private final String password;
	private final Context context;

	final StartReceiver owner;

	LoginCallback(StartReceiver owner, String account, String password, Context context) {
		this.owner = owner;
		this.account = account;
		this.password = password;
		this.context = context;
	}

	@Override
	public ResponseBean compute() {
		// Each run builds a new UserRequest; on success the returned bean holds the user object
		// that onSuccess reads.
		return new UserRequest().login(account, password);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// This is set first because the next line takes the user id from it; a result whose object
		// is not a UserInfo throws ClassCastException here.
		TApplication.currentUser = (UserInfo) result.getObject();
		DatabaseManager.createDatabase(TApplication.currentUser.getUserId());
		owner.setupAfterLogin(context);
		FileUtils.initStorageDirs();

		//启动服务
		Intent service = new Intent().setClass(context, ChatService.class);
        context.startService(service);
		
		// The receiver's context is no activity: the main screen starts in a new task.
		context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Override
	public void onFailure(ResponseBean result) {
	}

	@Override
	public void onResult(ResponseBean t) {
	}

	@Override
	public ResponseBean produceResult() {
		return null;
	}
}
