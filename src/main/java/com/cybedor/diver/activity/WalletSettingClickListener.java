package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The wallet settings' pay password row: opens the screen that sets it.
 */
class WalletSettingClickListener implements View.OnClickListener {

    final WalletSettingActivity activity;

    WalletSettingClickListener(WalletSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.open(activity, WalletSetPayPasswordActivity.class);
    }
}
