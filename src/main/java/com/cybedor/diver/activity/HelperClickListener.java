package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The edit form's helper text: adds another card in a new form, whose saved card comes back
 * (request 96) and is handed on to this form's caller.
 */
class HelperClickListener implements View.OnClickListener {

    final WalletAddBankCardInfoActivity activity;

    HelperClickListener(WalletAddBankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.start(activity, WalletAddBankCardInfoActivity.class, new Bundle(), 96);
    }
}
