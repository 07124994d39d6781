package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The account balance title's details button: opens the trade records.
 */
class RightClickListener implements View.OnClickListener {

    final WalletAccountBalanceActivity activity;

    RightClickListener(WalletAccountBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.open(activity, WalletTradeRecordActivity.class);
    }
}
