package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The wallet's bank row: opens the list of the user's bank cards.
 */
class BankRowClickListener implements View.OnClickListener {

    final WalletActivity activity;

    BankRowClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.open(activity, WalletBankCardActivity.class);
    }
}
