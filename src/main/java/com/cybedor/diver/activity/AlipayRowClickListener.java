package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The wallet's Alipay row: opens the Alipay account form.
 */
class AlipayRowClickListener implements View.OnClickListener {

    final WalletActivity activity;

    AlipayRowClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.open(activity, WalletAddAlipayAccountActivity.class);
    }
}
