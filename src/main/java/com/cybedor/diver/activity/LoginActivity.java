/*
 * Serves as the sign-in screen, either with a typed account and password checked by validateInput
 * and sent through a login task, or through ShareSDK authorization on Facebook, Twitter, WeChat or
 * Sina Weibo. Saved credentials from LoginManager are loaded into account and shown in the fields
 * unless the skip-autofill extra is set, so initData must run before initListeners. ShareSDK
 * results for the user-info action are forwarded to handler as messages: 4 carries the platform
 * name and result map, 3 marks an error and 2 a cancel. saveLoginInfo later copies loginInfo into
 * account, persists it and turns on the user and group list sync flags.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.LoginBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.helper.ActivityLauncher;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.InputValidator;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.ToastUtil;

import java.util.HashMap;
import java.util.Locale;

public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

	protected ImageView backButton;
	protected ImageView avatarView;
	protected EditText accountInput;
	protected EditText passwordInput;
	protected Button loginButton;
	protected TextView forgetPasswordText, registerText;
	protected UserInfo loginInfo;
	protected LoginBean account;

	private Bundle intentExtras;
	/**
	 * Stays false when the intent has no extras, so the saved account is filled in by default.
	 */
	private boolean skipAutoFill = false;

	protected Handler handler = new LoginShareHandler(this);

	/**
	 * Trims both fields and lowercases the account with the default locale, so " Bob " becomes
	 * "bob". Checks run in order (empty account, empty password, password format), and only the
	 * first failure is shown as a toast.
	 */
	private boolean validateInput() {
		String userName = accountInput.getText().toString().trim()
				.toLowerCase(Locale.getDefault());
		String pwd = passwordInput.getText().toString().trim();

		// A typed account that differs from the loaded one gets the default avatar, because the
		// shown portrait belonged to the saved account.
		if (!userName.equals(account.getAccount())) {
			avatarView.setImageResource(R.drawable.default_avatar);
		}

		if (TextUtils.isEmpty(userName)) {
			ToastUtil.show(this, getString(R.string.tips_please_input_your_account));
			return false;
		}

		if (TextUtils.isEmpty(pwd)) {
			ToastUtil.show(this, getString(R.string.tips_please_input_your_pwd));
			return false;
		}

		if (!InputValidator.isValidPassword(pwd)) {
			ToastUtil
					.show(this, getString(R.string.tips_please_input_valid_pwd_login));
			return false;
		}
		// account is changed only after every check passes, so a failed attempt keeps the loaded
		// values.
		account.setAccount(userName);
		account.setPassword(pwd);

		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	/** 调用ShareSDK事件 */
	protected void authorizePlatform(Platform plat) {
		// The listener is set before showUser, so this activity's onComplete, onError and onCancel
		// receive the result.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);// 设置不使用SSO
		plat.showUser(null);// 授权并获取用户信息
		LoadingDialogHelper.showDialog(this,
				getString(R.string.doing_third_login_operation), true);
	}

	/**
	 * Needs loginInfo to be set. The user number is stored as both userNo and account, so the next
	 * autofill shows the number. An empty token leaves the stored one unchanged.
	 */
	protected void saveLoginInfo(String accessToken) {
		account.setPortrait(loginInfo.getAvatarUrl());
		account.setUserNo(loginInfo.getUserNo());
		account.setAccount(loginInfo.getUserNo());

		if (!TextUtils.isEmpty(accessToken))
			account.setToken(accessToken);
		// The next start signs in by itself (LoadingActivity reads the auto-login flag).
		account.setAutoLogin(true);

		// Copies the password from account, which holds the value stored by validateInput or
		// loaded from LoginManager.
		TApplication.getUserInfo().setLoginPassword(account.getPassword());
		LoginManager.save(account);
		new LocalDataDao().saveUser(loginInfo);

		CacheStore config = CacheStore.getInstance(
				getString(R.string.app_global_share_pref), 0);
		config.putBoolean(getString(R.string.global_is_autoSynUserList), true);
		config.putBoolean(getString(R.string.global_is_autoSynGroupList), true);
	}

	protected void performLogin(String userName, String pwd) {
		TaskExecutor.execute(new LoginTask(this, this, getString(
				R.string.doing_login_operation), true, userName, pwd));
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.head_back_img);
		((TextView) findViewById(R.id.head_title_tv)).setText("");

		avatarView = (ImageView) findViewById(R.id.user_img);
		accountInput = (EditText) findViewById(R.id.account_edit_text);
		passwordInput = (EditText) findViewById(R.id.password_edit_text);
		loginButton = (Button) findViewById(R.id.login_button);
		forgetPasswordText = (TextView) findViewById(R.id.forget_pwd_text);
		registerText = (TextView) findViewById(R.id.register_text);
		avatarView.setTag(0);
	}

	protected void thirdPartyLogin(String userName, String pwd) {
		TaskExecutor.execute(new LoginThirdPartyTask(this, userName, pwd));
	}

	@Override
	protected void initListeners() {
		// ShareSDK is initialized here, before any getPlatform call in onClick. loadSavedAccount
		// needs the views from initViews and skipAutoFill from initData.
		ShareSDK.initSDK(this);
		loadSavedAccount();
		findViewById(R.id.facebook_login).setOnClickListener(this);
		findViewById(R.id.twitter_login).setOnClickListener(this);
		findViewById(R.id.wechat_login).setOnClickListener(this);
		findViewById(R.id.sinaweibo_login).setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
		backButton.setVisibility(View.INVISIBLE);
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		registerText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			skipAutoFill = intentExtras
					.getBoolean(getString(R.string.intent_extra_skip_autofill));
		}
	}

	protected void loadSavedAccount() {
		// account is always replaced by the stored one, even when autofill is skipped, because
		// validateInput compares against it and writes into it.
		account = LoginManager.load();
		if (!skipAutoFill) {
			accountInput.setText(account.getAccount());
			passwordInput.setText(account.getPassword());
			ImageDisplay
					.displayThumbnail(avatarView, 0, account.getPortrait(), "2");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a RESULT_OK for request code 65 closes this screen. Every other result is ignored.
		if (Activity.RESULT_OK == resultCode && 65 == requestCode) {
			finish();
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {

		// Cancels for other actions send no message.
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			if (validateInput()) {
				// Uses the trimmed and lowercased values that validateInput just stored in
				// account.
				performLogin(account.getAccount(), account.getPassword());
			}
			break;
		case R.id.forget_pwd_text:
			ActivityNavigator.startActivity(this, ForgetPassActivity.class);
			break;
		case R.id.register_text:
			ActivityNavigator.startActivity(this, RegisterActivity.class);
			break;
		case R.id.head_back_img:
			ActivityNavigator.startLoginIfNeeded(this);
			break;
		case R.id.facebook_login: {
			// 1、创建一个Platform的实例
			authorizePlatform(ShareSDK.getPlatform(Facebook.NAME));
		}
			break;
		case R.id.twitter_login: {
			// 1、创建一个Platform的实例
			authorizePlatform(ShareSDK.getPlatform(Twitter.NAME));
		}
			break;
		case R.id.wechat_login: {
			// 1、创建一个Platform的实例
			Platform plat = ShareSDK.getPlatform(Wechat.NAME);
			// WeChat needs its client app installed. Returning here skips authorizePlatform, so no
			// loading dialog opens.
			if (!plat.isClientValid()) {
				Toast.makeText(this, getText(R.string.not_installed),
						Toast.LENGTH_SHORT).show();
				return;
			}
			authorizePlatform(plat);
		}
			break;
		case R.id.sinaweibo_login: {
			// 1、创建一个Platform的实例
			authorizePlatform(ShareSDK.getPlatform(SinaWeibo.NAME));
		}
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = 4;
			// The receiver must read the array as platform name first and result map second.
			msg.obj = new Object[] { platform.getName(), res };
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(3);
		}
		// The stack trace is printed for every action, not only user info.
		t.printStackTrace();
	}

	@Override
	protected void onResume() {
		// The base class flag is cleared before super.onResume runs, so the base class sees the
		// new value.
		super.enabled = false;
		super.onResume();
		// Runs on every resume, so returning to this screen launches LoadingActivity again.
		ActivityLauncher.launch(TApplication.appContext,
				LoadingActivity.class, true, "0", true);
	}

}
