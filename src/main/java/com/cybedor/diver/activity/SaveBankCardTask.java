/*
 * Saves a bank card for the signed-in user through WalletApi.addBankCard. Once the card is saved,
 * it hands the same BankAccount back to the calling screen as the result extra and finishes. If
 * saving fails, the form stays open and the server's message is shown.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Saves a bank card with the reserved phone; the saved card goes back to the caller under
 * "theme".
 */
class SaveBankCardTask extends BaseRequestTask {

    final WalletAddBankCardInfoActivity activity;
    final BankAccount account;
    final String phone;

    SaveBankCardTask(WalletAddBankCardInfoActivity activity, Context context, String message, boolean cancelable,
            BankAccount account) {
        super(context, message, cancelable);
        this.activity = activity;
        this.account = account;
        // The phone sent with the card is copied from the activity's verifyCode when the task is
        // built, so changes to that field afterwards do not reach this request.
        this.phone = activity.verifyCode;
    }

    @Override
    public ResponseBean compute() {
        return WalletApi.addBankCard(TApplication.currentUser.getUserNo(), account, phone);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        Intent data = new Intent();
        // The card returned is the object passed to the constructor, not one read from the
        // response; the caller must read it under the R.string.theme key.
        data.putExtra(activity.getString(R.string.theme), account);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
