/*
 * Launch screen that routes the user from stored login info. With auto-login it logs in using
 * account and password, or else a token. Without it, it moves to the returning-user or plain login
 * screen and checks whether the welcome screen is due. A static reference to the live instance
 * lets other code finish it through finishInstance. saveLoginState writes the logged-in user to
 * the local database and to preferences.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.LoginBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.launcher.ActivityLauncher;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.ChannelChecker;
import com.cybedor.diver.util.ConfigUtil;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.LoginManager;

public class LoadingActivity extends BaseBroadcastActivity implements
		View.OnClickListener {
	
	private LoginBean loginState;
	/**
	 * Set in onCreate and cleared in onDestroy; null otherwise, which finishInstance tolerates.
	 */
	private static LoadingActivity instance;
	private View splashView;
	private RelativeLayout rootLayout;
	private TextView loginButton;
	private TextView registerButton;
	
	public static void finishInstance() {
		if (instance != null) {
			instance.finish();
		}
	}
	
	public static LoadingActivity getInstance() {
		return instance;
	}
	
	/**
	 * Auto-login tries account plus password first, then the token passed as account with an empty
	 * password; with neither, nothing is started and this screen stays. Without auto-login, a
	 * stored account and password go to EverLoginActivity, anything else to LoginActivity.
	 */
	private void checkLoginState() {
		loginState = LoginManager.getLoginInfo();
		if (loginState.isAutoLogin()) {
			if (!TextUtils.isEmpty(loginState.getAccount()) && !TextUtils.isEmpty(loginState.getPassword())) {
				login(loginState.getAccount(), loginState.getPassword());
			} else if (!TextUtils.isEmpty(loginState.getToken())) {
				login(loginState.getToken(), "");
			}
		} else {
			if (!TextUtils.isEmpty(loginState.getAccount()) && !TextUtils.isEmpty(loginState.getPassword())) {
				ActivityNavigator.startActivityAndFinish(this, EverLoginActivity.class);
				// Runs after the login screen is started, so WelcomeActivity is launched after it.
				checkFirstRun();
			} else {
				ActivityNavigator.startActivityAndFinish(this, LoginActivity.class);
				checkFirstRun();
			}
		}
	}

	// Shows the welcome screen when the stored value differs from the current one
	final void checkFirstRun() {
		if (!CacheStore.getString(this, getString(R.string.pref_welcome_file),
				Context.MODE_PRIVATE, getString(R.string.pref_welcome_version), "")
				.equals(LocaleUtil.getAppVersion())) {
			ActivityNavigator.startActivity(this, WelcomeActivity.class);
		}
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.act_loading;
	}
	
	protected void login(String account, String password) {
		TaskExecutor.execute(new LoadingLoginTask(this, account, password));
	}
	
	@Override
	protected void initViews() {
		splashView = findViewById(R.id.iv_action_app_logo);
		rootLayout = (RelativeLayout)findViewById(R.id.rl_root);
		loginButton = (TextView) findViewById(R.id.bt_login);
		registerButton = (TextView) findViewById(R.id.bt_going);
		if (!LocaleUtil.isChinese()) {
			rootLayout.setBackgroundResource(R.drawable.phone_guide_bg);
		}
	}
	
	@Override
	protected void initListeners() {
		new ChannelChecker().checkVersionChange();
		// Loads config into the shared TApplication.configMap before checkLoginState can start a
		// login.
		TApplication.configMap = ConfigUtil.loadConfig(this);

		checkLoginState();
	}
	
	@Override
	protected void initData() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}
	
	protected void saveLoginState() {
		// Uses the loginState read in checkLoginState, which must have run first or this throws on
		// null.
		TApplication.getUserInfo().setPassword(loginState.getPassword());
		LocalDataDao databaseHelper = new LocalDataDao();
		databaseHelper.saveUser(TApplication.getUserInfo());
		CacheStore cacheStore = CacheStore.open(
				getString(R.string.pref_env_file), Context.MODE_PRIVATE);
		cacheStore.put(getString(R.string.pref_env_user_no),
				TApplication.getUserInfo().getUserNo());
		cacheStore.put(getString(R.string.pref_env_token),
				TApplication.getUserInfo().getToken());
		// Marks auto-login and remembered password as on, so the next launch takes the auto-login
		// path in checkLoginState.
		cacheStore.put(getString(R.string.pref_app_auto_login), true);
		cacheStore.put(getString(R.string.pref_setting_remember_pwd), true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			// Needs loginState already loaded; an empty stored account opens the plain login
			// screen.
			if (TextUtils.isEmpty(loginState.getAccount())) {
				ActivityNavigator.startActivity(this, LoginActivity.class);
			} else {
				ActivityNavigator.startActivity(this, EverLoginActivity.class);
			}
			break;
		case R.id.bt_going:
			ActivityNavigator.startActivity(this, RegisterActivity.class);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so getInstance already returns this while the base setup runs.
		instance = this;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		enabled = false;
		super.onResume();
		ActivityLauncher.launch(TApplication.appContext,
				LoadingActivity.class, true, "0", true);
	}
}
