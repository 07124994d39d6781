package com.cybedor.diver.activity;

import android.view.View;

/**
 * The withdrawal result's button: back to the wallet.
 */
class ResultBackListener implements View.OnClickListener {

    final WalletWithdrawResultActivity activity;

    ResultBackListener(WalletWithdrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
