package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.IntentUtil;

/**
 * The wallet's balance row: opens the account balance with the loaded account under "theme".
 */
class CardRowClickListener implements View.OnClickListener {

    final WalletActivity activity;

    CardRowClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(activity.getString(R.string.theme), activity.account);
        IntentUtil.start(activity, WalletAccountBalanceActivity.class, bundle);
    }
}
