package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The card form's bank row: picks the bank from the bank list (request 95).
 */
class BankAreaClickListener implements View.OnClickListener {

    final WalletAddBankCardInfoActivity activity;

    BankAreaClickListener(WalletAddBankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.start(activity, SelectBankActivity.class, new Bundle(), 95);
    }
}
