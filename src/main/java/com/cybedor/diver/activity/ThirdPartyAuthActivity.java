/*
 * Confirms a sign-in through a ShareSDK platform named in the start intent. It shows the platform
 * user's name, id and avatar, then either links that identity to an existing account or logs in
 * with it. initExtras resolves the platform. initListeners copies its user id and platform name
 * into fields and starts the avatar download on a new thread. onClick maps the platform name to a
 * code and routes the buttons. onLoginSuccess writes the user into the local database,
 * LoginManager and the token cache.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.LoginBean;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.BitmapCorner;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.view.TitleView;

public class ThirdPartyAuthActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {

	private TitleView titleView;

	private ImageView avatarImage;

	private TextView nickNameText;

	private TextView userIdText;

	private TextView profileLink;

	private Button bindAccountButton;

	private Button confirmButton;

	private Platform platform;

	RegisterBean thirdPartyUser;

	/**
	 * Filled from the platform in initListeners. It is used as the registration email and as the
	 * id sent to the bind screen.
	 */
	private String userId = "";

	// platformName
	private String platformName = "";

	/**
	 * 加载头像
	 * 
	 * @param url
	 */
	private void loadAvatar(String url) {
		// AvatarLoadRunnable receives this activity and the url. handleMessage below draws a
		// Bitmap that arrives as message 1.
		new Thread(new AvatarLoadRunnable(this, url)).start();
	}

	/**
	 * 登录
	 * 
	 * @param verifyCode
	 */
	private void login(String verifyCode) {
		// The task receives the nick name held in thirdPartyUser along with the progress message,
		// so prepareUserInfo must run first.
		TaskExecutor.execute(new ThirdPartyLoginTask(this, this,
				getString(R.string.txt_thirdparty_login_processing), true,
				thirdPartyUser.getNickName()));
	}

	/**
	 * 为注册登录准备第三方用户信息
	 * 
	 * @param verifyCode
	 */
	private boolean prepareUserInfo(String verifyCode) {
		boolean flag = false;
		// The bean is created once and then reused, so each click overwrites its email, code and
		// nick name.
		if (thirdPartyUser == null) {
			thirdPartyUser = new RegisterBean();
		}
		thirdPartyUser.setEmail(userId);
		thirdPartyUser.setVerifyCode(verifyCode);
		thirdPartyUser.setNickName(platform.getDb().getUserName());
		// Login proceeds only when both the user id and the platform user name are non-empty.
		if (TextUtils.isEmpty(thirdPartyUser.getEmail())
				|| TextUtils.isEmpty(thirdPartyUser.getNickName())) {
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.third_party_auth_activity;
	}

	/**
	 * 第三方登录成功后保存登录信息
	 * 
	 * @param user
	 */
	protected void onLoginSuccess(UserInfo user) {
		// The same fixed password is written to the app's current user and to the LoginBean, so
		// the two saved records agree.
		TApplication.getUserInfo().setPassword("123456");
		new LocalDataDao().saveUser(TApplication.getUserInfo());
		LoginBean loginInfo = new LoginBean();
		loginInfo.setAccount(user.getUserNo());
		loginInfo.setPassword("123456");
		loginInfo.setUserNo(user.getUserNo());
		loginInfo.setPortrait(user.getPortrait());
		LoginManager.saveLoginInfo(loginInfo);
		// The token cache stores the portrait and the user number (as email), plus two flags
		// marking a remembered third-party login.
		CacheStore cache = CacheStore.getInstance(getString(R.string.token), 0);
		cache.putString(getString(R.string.token_portrait), TApplication.getUserInfo()
				.getPortrait());
		cache.putString(getString(R.string.token_email), TApplication.getUserInfo()
				.getUserNo());
		cache.putBoolean(getString(R.string.remember_password), true);
		cache.putBoolean(getString(R.string.token_third_party), true);
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		nickNameText = (TextView) findViewById(R.id.txt_user_name);
		userIdText = (TextView) findViewById(R.id.txt_userid);
		profileLink = (TextView) findViewById(R.id.txt_user_profile);
		avatarImage = (ImageView) findViewById(R.id.img_user_avatar);
		bindAccountButton = (Button) findViewById(R.id.button_bind_account);
		confirmButton = (Button) findViewById(R.id.button_auth_confirm);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.txt_user_verify));

		// Wraps the link's existing layout text in underline tags.
		profileLink.setText(Html.fromHtml("<u>"
				+ profileLink.getText().toString() + "</u>"));
		// Without a platform, userId and platformName stay empty, so the bind button does nothing.
		if (platform != null) {
			userId = platform.getDb().getUserId();
			platformName = platform.getDb().getPlatformNname();
			nickNameText.setText(platform.getDb().getUserName());
			userIdText.setText("USER ID : " + platform.getDb().getUserId());
			if (!TextUtils.isEmpty(platform.getDb().getUserIcon())) {
				loadAvatar(platform.getDb().getUserIcon());
			}
		}
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		profileLink.setOnClickListener(this);
		bindAccountButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void initExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The platform is looked up by the name stored under ext_name. initListeners guards
			// against a null result.
			platform = ShareSDK.getPlatform(extras
					.getString(getString(R.string.ext_name)));
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Message 1 carries the avatar Bitmap in obj; other messages are ignored, and false is
		// returned in every case.
		switch (msg.what) {
		case 1:
			Bitmap b = (Bitmap) msg.obj;
			avatarImage.setImageBitmap(BitmapCorner.toRoundCorner(b,
					100000));
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request 66 (the bind screen started in onClick) and request 67 end this screen with
		// RESULT_OK. Any other result leaves it open.
		if (66 == requestCode
				&& Activity.RESULT_OK == resultCode) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (67 == requestCode
				&& Activity.RESULT_OK == resultCode) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		String code = "";
		// The platform name becomes a code from 1 to 4, which is later used as the verify code. An
		// unlisted name keeps the empty code.
		if (platformName.equals("Facebook")) {
			code = "1";
		} else if (platformName.equals("Twitter")) {
			code = "2";
		} else if (platformName.equals("Wechat")) {
			code = "3";
		} else if (platformName.equals("SinaWeibo")) {
			code = "4";
		}
		switch (v.getId()) {
		case R.id.button_bind_account:
			// Binding needs both a platform name and a user id. They are sent as ext_title and
			// ext_id, and the bind screen is opened under request 66.
			if (!TextUtils.isEmpty(platformName)
					&& !TextUtils.isEmpty(userId)) {
				Bundle extras = new Bundle();
				extras.putString(getString(R.string.ext_title), platformName);
				extras.putString(getString(R.string.ext_id), userId);
				ActivityNavigator.startActivityForResultWithExtras(this,
						BindAccountActivity.class, extras,
						66);

			}
			break;
		// 确认登录并注册
		case R.id.button_auth_confirm:
		// The profile link and the confirm button behave the same way: prepare the user, then log
		// in only if preparation succeeds.
		case R.id.txt_user_profile:
			if (prepareUserInfo(code)) {
				// 请求网络
				login(code);
			}
			break;

		}
	}
}
