/*
 * Shows the certification confirmation screen. Its single button gets an AuthSuccessClickListener,
 * and the key_finish extra, which defaults to true, is stored in finishOnClose.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.widget.Button;

import com.cybedor.diver.R;

/**
 * 身份认证完成界面
 */
public class DiverAuthSuccessActivity extends BaseBroadcastActivity {

    private Button confirmButton;

    /**
     * Stays true when no extras are supplied.
     */
    boolean finishOnClose = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diver_auth_success;
    }

    @Override
    protected void initViews() {
        confirmButton = (Button) findViewById(R.id.finsh_page_btn_confirm);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        confirmButton.setOnClickListener(new AuthSuccessClickListener(this));
    }

    @Override
    protected void initExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            finishOnClose = bundle.getBoolean(getString(R.string.key_finish), true);
        }
    }

}
