package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * Tapping the account box of a personal withdrawal opens the Alipay account form, which
 * returns the account typed (request 93).
 */
class AccountEditClickListener implements View.OnClickListener {

    final WalletWithdrawConfirmActivity activity;

    AccountEditClickListener(WalletWithdrawConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPersonal) {
            IntentUtil.start(activity, WalletAddAlipayAccountActivity.class, new Bundle(), 93);
        }
    }
}
