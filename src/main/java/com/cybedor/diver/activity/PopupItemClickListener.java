package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.IntentUtil;

/**
 * A row of the balance details popup: the cash balance opens the account balance, the frozen
 * amount the money still in transit, each with the loaded account.
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final WalletActivity activity;

    PopupItemClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.loadingPopup.dismiss();
        Bundle bundle = new Bundle();
        if (position == 0) {
            bundle.putSerializable(activity.getString(R.string.theme), activity.account);
            IntentUtil.start(activity, WalletAccountBalanceActivity.class, bundle);
        } else {
            bundle.putSerializable(activity.getString(R.string.bundle_paramters), activity.account);
            IntentUtil.start(activity, WalletUnbalancedMoneyActivity.class, bundle);
        }
    }
}
