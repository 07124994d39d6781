/*
 * Opens WalletUnbalancedMoneyActivity with the activity's account put into a Bundle as a
 * Serializable.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.IntentUtil;

/**
 * The account balance's details button: opens the money in transit with the account.
 */
class DetailClickListener implements View.OnClickListener {

    final WalletAccountBalanceActivity activity;

    DetailClickListener(WalletAccountBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The key comes from a string resource, so the opened screen must read the account under
        // that same resource.
        bundle.putSerializable(activity.getString(R.string.bundle_paramters), activity.account);
        IntentUtil.start(activity, WalletUnbalancedMoneyActivity.class, bundle);
    }
}
