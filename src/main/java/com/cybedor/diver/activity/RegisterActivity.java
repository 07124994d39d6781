/*
 * Collects registration input and submits it. initExtras copies the verification code, email and
 * third-party flag from the launching intent into registerForm. validateForm copies the trimmed
 * fields into the same form and requires the account, password and nickname. submitRegistration
 * runs a RegisterRequestCallback on TaskExecutor. completeLogin stores the password on the app's
 * user info, saves that user locally, records a LoginBean through LoginManager and writes profile
 * values and two flags to the diver_wallet CacheStore.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.LoginBean;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * 注册类
 *
 */
public class RegisterActivity extends BaseActivity {
    /** 标题 */
    private TitleView titleView;
    /** 用户信息 */
    UserInfo registerInfo;
    /** 用户注册信息表单 */
    RegisterBean registerForm = new RegisterBean();
    /**
     * Set from the intent extras in initExtras; stays false when no extras are present.
     */
    Boolean fromThirdParty = false;
    /** 注册种种信息 */
    EditText accountEdit;
    private EditText nicknameEdit;
    EditText passwordEdit;
    private EditText phoneEdit;
    private EditText inviteEdit;
    /** 注册协议 */
    private CheckBox agreeCheck;
    private TextView agreementText;
    Button registerButton;
    /**
     * Index where the clickable agreement span starts; set in initListeners by locale.
     */
    private int spanStart = 0;

    /**
     * 发送注册信息
     */
    protected void submitRegistration() {
        // The form is passed through the callback built from this activity, with the gettingDatas
        // string as its message.
        TaskExecutor.execute(new RegisterRequestCallback(
                RegisterActivity.this, this, getString(R.string.gettingDatas),
                true));
    }

    /**
     * 注册结果检查
     */
    final boolean validateForm() {
        // The form is recreated if it is null, so the field copies below always have a target.
        if (registerForm == null) {
            registerForm = new RegisterBean();
        }
        registerForm.setAccount(accountEdit.getText().toString().trim());
        registerForm.setNickName(nicknameEdit.getText().toString().trim());
        registerForm.setPassword(passwordEdit.getText().toString().trim());

        // Invite and phone are copied but never checked, so both may be empty.
        registerForm.setInvite(inviteEdit.getText().toString()
                .trim());
        registerForm.setPhone(phoneEdit.getText().toString().trim());

        // Checks run in order (account, then password, then nickname), and only the first empty
        // one shows a toast.
        if (TextUtils.isEmpty(registerForm.getAccount())) {
            ToastUtil.showToast(RegisterActivity.this,
                    getString(R.string.account_must_be_filled));
            return false;
        } else if (TextUtils.isEmpty(registerForm.getPassword())) {
            ToastUtil.showToast(RegisterActivity.this,
                    getString(R.string.password_must_be_filled));
            return false;
        } else if (TextUtils.isEmpty(registerForm.getNickName())) {
            ToastUtil.showToast(RegisterActivity.this,
                    getString(R.string.nick_name_can_not_be_empty));
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.register_title_background);
        accountEdit = (EditText) findViewById(R.id.user_account_input);
        nicknameEdit = (EditText) findViewById(R.id.user_pwd_input);
        passwordEdit = (EditText) findViewById(R.id.user_nickname_input);
        phoneEdit = (EditText) findViewById(R.id.confirm_pwd_input);
        inviteEdit = (EditText) findViewById(R.id.user_invitation_input);
        agreeCheck = (CheckBox) findViewById(R.id.read_agreement);
        agreementText = (TextView) findViewById(R.id.register_agreement);
        registerButton = (Button) findViewById(R.id.register_btn);
    }

    @Override
    protected void initListeners() {
        titleView.setTitle(R.string.title_register);
        // In a Chinese locale the first two characters stay plain text; in other locales the whole
        // text is clickable. LinkMovementMethod is what lets the span receive clicks.
        SpannableString spanText = new SpannableString(agreementText.getText()
                .toString());
        if (LocaleUtil.isChinese()) {
            spanStart = 2;
        } else {
            spanStart = 0;
        }
        spanText.setSpan(new RegisterAgreementSpan(this), spanStart,
                agreementText.getText().toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spanText);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // The agreement box starts checked.
        agreeCheck.setChecked(true);
    }

    @Override
    protected void initData() {
        titleView.setDefaultBack();
        agreeCheck
                .setOnCheckedChangeListener(new RegisterCheckChangeListener(this));
        registerButton.setOnClickListener(new RegisterSubmitListener(this));
    }

    @Override
    protected void initExtras() {
        // Without extras, the form keeps no verification code or email and fromThirdParty stays
        // false.
        Bundle registerExtras = getIntent().getExtras();
        if (registerExtras != null) {
            String verifyCode = registerExtras
                    .getString(getString(R.string.verification_code));
            String userEmail = registerExtras
                    .getString(getString(R.string.diving_record));
            fromThirdParty = registerExtras.getBoolean(getString(R.string.third_party),
                    false);
            registerForm.setVerifyCode(verifyCode);
            registerForm.setEmail(userEmail);
        }
    }


    /**
     * 成功注册后程序完全登录
     */
    protected void completeLogin() {
        // registerInfo must already be set, because its user number and portrait fill the
        // LoginBean.
        TApplication.getUserInfo().setPassword(registerForm.getPassword());
        LocalDataDao dao = new LocalDataDao();
        dao.saveUser(TApplication.getUserInfo());
        // 保存自动保存账户密码实体
        LoginBean login = new LoginBean();
        login.setAccount(registerForm.getAccount());
        login.setPassword(registerForm.getPassword());
        login.setUserNo(registerInfo.getUserNo());
        login.setPortrait(registerInfo.getPortrait());
        // 更新登录信息实体缓存
        LoginManager.saveLogin(login);
        // 本地持久化缓存
        CacheStore store = CacheStore.getInstance(getString(R.string.diver_wallet), MODE_PRIVATE);
        // The portrait is stored under register_info_account and the user number under
        // result_user_login. Both boolean flags are set to true.
        store.putString(getString(R.string.register_info_account), TApplication.getUserInfo()
                .getPortrait());
        store.putString(getString(R.string.result_user_login),
                TApplication.getUserInfo().getUserNo());
        store.putBoolean(getString(R.string.register_activity_none), true);
        store.putBoolean(getString(R.string.register_success_finish), true);
    }
}
