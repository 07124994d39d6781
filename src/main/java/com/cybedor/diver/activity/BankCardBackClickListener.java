package com.cybedor.diver.activity;

import android.view.View;

/**
 * The bank cards title's back button: leaves as the back key does.
 */
class BankCardBackClickListener implements View.OnClickListener {

    final WalletBankCardActivity activity;

    BankCardBackClickListener(WalletBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
