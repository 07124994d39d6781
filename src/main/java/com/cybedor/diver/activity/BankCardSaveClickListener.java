package com.cybedor.diver.activity;

import android.view.View;

/**
 * The card form's title save button (edit mode): saves the card once the input checks out.
 */
class BankCardSaveClickListener implements View.OnClickListener {

    final WalletAddBankCardInfoActivity activity;

    BankCardSaveClickListener(WalletAddBankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.saveBankCard(activity.buildCard());
        }
    }
}
