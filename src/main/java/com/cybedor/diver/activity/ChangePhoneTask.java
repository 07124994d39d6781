/*
 * Sends the three entered values and the signed-in user's number through BaseRequestTask. Success
 * reports RESULT_OK to the caller and closes the screen; failure shows the server's message and
 * leaves the form open for another try.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;

import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Rebind mode: replaces the bound phone once its SMS code checks out, then closes the screen.
 */
class ChangePhoneTask extends BaseRequestTask {

    final WalletBindPhoneActivity activity;
    final String code, phone, sms;

    ChangePhoneTask(WalletBindPhoneActivity activity, Context context, String message, boolean cancelable, String code,
            String phone, String sms) {
        super(context, message, cancelable);
        this.activity = activity;
        this.code = code;
        this.phone = phone;
        this.sms = sms;
    }

    @Override
    public ResponseBean compute() {
        return WalletApi.bindPhone(TApplication.currentUser.getUserNo(), code, phone, sms, true);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        // RESULT_OK tells the calling screen that the bound phone changed.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
