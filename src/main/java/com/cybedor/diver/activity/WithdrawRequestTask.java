/*
 * Submits a withdrawal for the current user, with the amount and the account details the
 * confirmation screen gathered. The amount is read from the screen once, when the task is built,
 * and that same value goes to the server and then to the result screen. Success opens the result
 * screen and closes this one. Failure shows the server's reason in the screen's popup and leaves
 * the screen open.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.IntentUtil;

/**
 * Sends the withdrawal of the amount chosen on the amount screen (the confirmation's pay type
 * label). Done, the result screen shows the amount; refused, the server's reason pops up.
 */
class WithdrawRequestTask extends BaseRequestTask {

    final WalletWithdrawConfirmActivity activity;
    /**
     * Passed through unchanged to WalletApi.withdraw, in the order that call takes them.
     */
    final String account, accountType, phoneCode, accountName, bankCity, bankCode, currency, bankNo;
    final String amount;

    WithdrawRequestTask(WalletWithdrawConfirmActivity activity, Context context, String message, boolean cancelable,
            String account, String accountType, String phoneCode, String accountName, String bankCity, String bankCode,
            String currency, String bankNo) {
        super(context, message, cancelable);
        this.activity = activity;
        this.account = account;
        this.accountType = accountType;
        this.phoneCode = phoneCode;
        this.accountName = accountName;
        this.bankCity = bankCity;
        this.bankCode = bankCode;
        this.currency = currency;
        this.bankNo = bankNo;
        // Copied at construction, so the amount sent and the amount shown on the result screen are
        // the same string.
        this.amount = activity.payTypeLabel;
    }

    @Override
    public ResponseBean compute() {
        // Needs a signed-in user. The amount goes second, ahead of the account fields.
        return WalletApi.withdraw(TApplication.currentUser.getUserNo(), amount, account, accountType, phoneCode,
                accountName, bankCity, bankCode, currency, bankNo);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.bundle_amount), amount);
        IntentUtil.start(activity, WalletWithdrawResultActivity.class, bundle);
        // Finishing after the result screen starts takes the confirmation off the back stack, so
        // back does not return to a withdrawal already sent.
        activity.finish();
    }

    @Override
    public void onFailure(ResponseBean result) {
        // The screen stays open, so the user can change the details and send again.
        activity.showPopup(result.getInfo());
    }
}
