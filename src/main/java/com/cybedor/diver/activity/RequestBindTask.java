/*
 * Calls WalletApi.bindPhone for the signed-in user with the code, phone and SMS values fixed at
 * construction. If the bind succeeds, it opens the finish screen and closes this one, so going
 * back does not return to the form.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;

/**
 * Binds the phone with its SMS code; bound, the finish screen takes this one's place.
 */
class RequestBindTask extends BaseRequestTask {

    final WalletBindPhoneActivity activity;
    final String code, phone, sms;

    RequestBindTask(WalletBindPhoneActivity activity, Context context, String message, boolean cancelable, String code,
            String phone, String sms) {
        super(context, message, cancelable);
        this.activity = activity;
        this.code = code;
        this.phone = phone;
        this.sms = sms;
    }

    @Override
    public ResponseBean compute() {
        // The user number is read from TApplication.currentUser when compute runs, so a user must
        // be signed in at that moment.
        return WalletApi.bindPhone(TApplication.currentUser.getUserNo(), code, phone, sms, false);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        IntentUtil.open(activity, WalletBindePhoneFinishActivity.class);
        activity.finish();
    }

    @Override
    public void onFailure(ResponseBean result) {
        // On failure the bind form stays open with the server's message, so the user can correct
        // the code and try again.
        ToastUtil.show(activity, result.getInfo());
    }
}
