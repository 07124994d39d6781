/*
 * Tries an automatic login when the device finishes booting or the user unlocks the screen, using
 * the saved credentials when the saved login allows it. The login runs as a LoginCallback task,
 * which calls back into setupAfterLogin on success. That method reads the user field that
 * autoLogin sets, so both steps must run on the same receiver instance.
 */
package com.cybedor.diver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.LoginBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.LoginManager;

public class StartReceiver extends BroadcastReceiver {

	private LoginBean user;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.USER_PRESENT")
				|| intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
			autoLogin(context);
		}
	}

	private void autoLogin(Context context) {
		// Nothing happens while a session exists; otherwise auto-login needs the saved flag plus
		// an account and a password that are neither null nor empty.
		if (!LoginManager.isLoggedIn()) {
			user = LoginManager.getSavedLogin();
			if (user.isAutoLogin()
					&& !TextUtils.isEmpty(user.getAccount())
					&& !TextUtils.isEmpty(user.getPassword())) {
				loginAsync(context, user.getAccount(), user.getPassword());
			}
		}
	}

	protected void setupAfterLogin(Context context) {
		// The password comes from the saved login held in the user field, because autoLogin must
		// have filled that field first.
		TApplication.getUserInfo().setPassword(user.getPassword());
		new LocalDataDao().saveUser(TApplication.getUserInfo());
		// The token, the user id and both login flags are written into the CacheStore file named
		// by the userinfo resource key, opened with mode 0.
		CacheStore s = CacheStore.getInstance(
				context.getString(R.string.spkey_file_userinfo), 0);
		s.put(context.getString(R.string.spkey_value_portrait), TApplication
				.getUserInfo().getToken());
		s.put(context.getString(R.string.spkey_value_userno), TApplication
				.getUserInfo().getUserId());
		s.put(context.getString(R.string.spkey_value_islogin), true);
		s.put(context.getString(R.string.spkey_value_isautologin), true);
	}

	protected void loginAsync(Context context, String account, String password) {
		TaskExecutor.execute(new LoginCallback(this, account, password, context));
	}
}
