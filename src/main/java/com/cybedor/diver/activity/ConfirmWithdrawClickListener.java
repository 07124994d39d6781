package com.cybedor.diver.activity;

import android.view.View;

/**
 * Confirms the withdrawal: once the input checks out, the account and bank fields that
 * validateInput worked out are submitted.
 */
class ConfirmWithdrawClickListener implements View.OnClickListener {

    final WalletWithdrawConfirmActivity activity;

    ConfirmWithdrawClickListener(WalletWithdrawConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitWithdraw(activity.accountNo, activity.verifyCode, activity.accountType, activity.bankName,
                    activity.bankBranch, activity.bankCode, activity.payTypeCode, activity.accountNo);
        }
    }
}
