/*
 * A tap on the bank cards screen opens the card form through IntentUtil.open; unlike the
 * request-coded listeners here, it passes no bundle or request code.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * Opens the form that adds a bank card.
 */
class AddCardClickListener implements View.OnClickListener {

    final WalletBankCardActivity activity;

    AddCardClickListener(WalletBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.open(activity, WalletAddBankCardInfoActivity.class);
    }
}
