package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.IntentUtil;

/**
 * The withdraw button. On the account balance it starts a withdrawal of the cash balance (the
 * money with its two-character prefix, as withdraw reads it); on the amount screen it goes on to
 * the confirmation with the currency, the amount and the channel (Alipay: a personal account).
 */
class WithdrawClickListener implements View.OnClickListener {

    final WalletAccountBalanceActivity balanceActivity;
    final WalletWithdrawActivity withdrawActivity;

    WithdrawClickListener(WalletAccountBalanceActivity activity) {
        this.balanceActivity = activity;
        this.withdrawActivity = null;
    }

    WithdrawClickListener(WalletWithdrawActivity activity) {
        this.balanceActivity = null;
        this.withdrawActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (balanceActivity != null) {
            String balance = balanceActivity.account == null ? "0" : balanceActivity.account.getBalance();
            balanceActivity.withdraw(balanceActivity.getString(R.string.wallet_cash_balance),
                    balanceActivity.getString(R.string.can_cash), "¥ " + balance);
            return;
        }
        WalletWithdrawActivity activity = withdrawActivity;
        if (!activity.amountValid) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.bundle_pay_type_code),
                activity.params == null ? "" : activity.params.get("currency"));
        bundle.putString(activity.getString(R.string.bundle_pay_type_label), activity.amountEdit.getText().toString().trim());
        bundle.putBoolean(activity.getString(R.string.bundle_isPersonal), activity.alipayRadio.isChecked());
        IntentUtil.start(activity, WalletWithdrawConfirmActivity.class, bundle);
    }
}
