/*
 * Registration-success screen with two buttons that hand off to RegisterSuccessAuthListener and
 * RegisterSuccessMainListener. initExtras reads two strings from the intent extras. initListeners
 * writes them, plus a true register_success_finish flag, to the diver_wallet CacheStore. The
 * stored values are whatever the two fields hold at that point.
 */
package com.cybedor.diver.activity;

import android.widget.Button;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

/**
 * 注册成功页面
 */
public class RegisterSuccessActivity extends BaseActivity {

    private Button homeButton;
    private Button startButton;
    private String accountName;
    private String accountPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_sucess;
    }

    @Override
    protected void initViews() {
        homeButton = (Button) findViewById(R.id.back_register_btn);
        startButton = (Button) findViewById(R.id.immediately_use_btn);
    }

    @Override
    protected void initListeners() {
        // The first field's value goes under user_register_success and the second under
        // register_account.
        CacheStore store = CacheStore.getInstance(TApplication.instance
                .getString(R.string.diver_wallet), MODE_PRIVATE);
        store.putString(TApplication.instance.getString(
                R.string.user_register_success),
                accountName);
        store.putString(TApplication.instance.getString(R.string.register_account),
                accountPassword);
        store.putBoolean(TApplication.instance
                .getString(R.string.register_success_finish), true);
    }

    @Override
    protected void initData() {
        homeButton.setOnClickListener(new RegisterSuccessAuthListener(
                this));
        startButton.setOnClickListener(new RegisterSuccessMainListener(
                this));
    }

    @Override
    protected void initExtras() {
        if (getIntent().getExtras() != null) {
            // The fields stay null when the intent has no extras.
            accountName = getIntent().getExtras().getString(
                    getString(R.string.arg_third_party_user_token));
            accountPassword = getIntent().getExtras().getString(
                    getString(R.string.diving_record));
        }
    }
}
