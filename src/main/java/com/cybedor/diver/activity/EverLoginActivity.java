/*
 * Shows the login screen for an account that was used before: the account name is shown in a
 * TextView filled from the stored login bean, and the user supplies a password. It extends
 * LoginActivity and fills the inherited fields (avatarView, passwordInput, loginButton,
 * forgetPasswordText, registerText) in initViews, while initListeners loads the saved account and
 * initData attaches the click listeners. The fromRegister flag, read from the intent extras,
 * decides in loadSavedAccount whether the stored password is prefilled. validateInput copies the
 * checked account and password into the shared account bean.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.cybedor.diver.R;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.InputValidator;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.ToastUtil;

import java.util.Locale;

/**
 * 
 * @ClassName: EverLoginActivity
 * @Description: 曾经登录
 */
public class EverLoginActivity extends LoginActivity {
	
	/**
	 * When true, loadSavedAccount clears the password field instead of filling in the stored
	 * password; it stays false when the intent has no extras.
	 */
	private boolean	fromRegister	= false;
	
	/**
	 * 帐号
	 */
	private TextView	accountView;
	
	/**
	 * 注册
	 */
	private TextView	registerView;
	
	private ImageView	qqLoginButton;
	private ImageView	weiboLoginButton;
	private ImageView	wechatLoginButton;
	private ImageView	renrenLoginButton;
	
	/**
	 * Returns true only when the account text and password are both non-empty and the password
	 * passes InputValidator.isValidPassword, and only then writes both into account. Otherwise it
	 * shows a toast for the first failing check (account, then password, then password rule) and
	 * returns false, leaving account unchanged.
	 */
	final boolean validateInput() {
		// 账号
		String accountStr = accountView.getText().toString().trim().toLowerCase(Locale.ENGLISH);
		// 密码
		String passwordStr = passwordInput.getText().toString().trim();

		// If the typed account differs from the one loaded into account, the avatar is reset to
		// the default logo, because the loaded avatar belongs to the other account.
		if (!accountStr.equals(account.getAccount())) {
			avatarView.setImageResource(R.drawable.ic_user_logo);
		}
		if (TextUtils.isEmpty(accountStr)) {
			ToastUtil.show(this, getString(R.string.hint_account));
		} else if (TextUtils.isEmpty(passwordStr)) {
			ToastUtil.show(this, getString(R.string.hint_password));
		} else if (!InputValidator.isValidPassword(passwordStr)) {
			ToastUtil.show(this, getString(R.string.hint_password_rule));
		} else {
			account.setAccount(accountStr);
			account.setPassword(passwordStr);
			return true;
		}
		return false;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_ever_login;
	}
	
	@Override
	protected void initViews() {
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		// The layout has two register views: the first is hidden and tv_register2 is shown and
		// used instead.
		this.findViewById(R.id.tv_register).setVisibility(View.GONE);
		
		registerView = ((TextView) this.findViewById(R.id.tv_register2));
		registerView.setVisibility(View.VISIBLE);
		avatarView = ((ImageView) this.findViewById(R.id.img_user_logo));
		accountView = ((TextView) this.findViewById(R.id.tv_user_account));
		passwordInput = ((EditText) this.findViewById(R.id.et_password));
		loginButton = ((Button) this.findViewById(R.id.btn_login));
		forgetPasswordText = ((TextView) this.findViewById(R.id.forget_pwd_text));
		registerText = ((TextView) this.findViewById(R.id.register_text));
		qqLoginButton = ((ImageView) this.findViewById(R.id.img_qq_login));
		weiboLoginButton = ((ImageView) this.findViewById(R.id.img_weibo_login));
		wechatLoginButton = ((ImageView) this.findViewById(R.id.img_wechat_login));
		renrenLoginButton = ((ImageView) this.findViewById(R.id.img_renren_login));
		avatarView.setTag(0);
	}

	@Override
	protected void initListeners() {
		ShareSDK.initSDK(this);
		// Fills the account text, the password field and the avatar thumbnail from the stored
		// login bean.
		loadSavedAccount();
		registerView.setText(R.string.register_account);
	}
	
	@Override
	protected void initData() {
		super.initData();
		// The parent's initData runs first, then listeners are attached to the login button, the
		// register link and the four third-party login images.
		loginButton.setOnClickListener(new LoginButtonListener(this));
		registerView.setOnClickListener(new RegisterLinkListener(this));
		qqLoginButton.setOnClickListener(new FacebookLoginListener(this));
		weiboLoginButton.setOnClickListener(new TwitterLoginListener(this));
		wechatLoginButton.setOnClickListener(new WechatLoginListener(this));
		renrenLoginButton.setOnClickListener(new SinaWeiboLoginListener(this));
	}

	@Override
	protected void initExtras() {
		Bundle data = this.getIntent().getExtras();
		if (data != null) {
			// Must be set before loadSavedAccount runs, because loadSavedAccount reads it to decide
			// whether to prefill the password.
			fromRegister = data.getBoolean(getString(R.string.key_from));
		}
		super.initExtras();
	}
	
	@Override
	protected void loadSavedAccount() {
		// Replaces account with the stored login bean, so values set by validateInput are
		// overwritten each time this runs.
		account = LoginManager.getLoginBean();
		accountView.setText(account.getAccount());
		if (!fromRegister) {
			// A returning user gets the stored password prefilled, while a user coming from
			// registration gets an empty field.
			passwordInput.setText(account.getPassword());
		} else {
			passwordInput.setText("");
		}
		CrashReporter.logTrace("loginbean=====>" + account.toString());
		ImageDisplay.displayThumbnail(avatarView, 0, account.getAvatarUrl(), "2");
	}
}
