package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The wallet's help row: opens the wallet's web page.
 */
class HelpRowClickListener implements View.OnClickListener {

    final WalletActivity activity;

    HelpRowClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.open(activity, WebActivity.class);
    }
}
