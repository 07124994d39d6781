/*
 * Asks the wallet API to send a verification code to the given phone for the current user, behind
 * the base task's dialog. On success a new countdown timer is started, kept on the activity and
 * announced to its handler. On failure the server's message shows as a toast.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Has an SMS code sent to the number; once sent, the send button counts its wait down.
 */
class VerifyCodeTask extends BaseRequestTask {

    final WalletBindPhoneActivity activity;
    final String code, phone;

    VerifyCodeTask(WalletBindPhoneActivity activity, Context context, String message, boolean cancelable, String code,
            String phone, String sms) {
        super(context, message, cancelable);
        this.activity = activity;
        this.code = code;
        this.phone = phone;
    }

    @Override
    public ResponseBean compute() {
        // Uses the signed-in user's number, so TApplication.currentUser must be set when the task
        // runs.
        return WalletApi.sendPhoneCode(TApplication.currentUser.getUserNo(), code, phone);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        SendCodeTimer timer = new SendCodeTimer();
        timer.start();
        activity.countdownTimer = timer;
        // Straight after the timer starts, the handler gets the seconds left as the message's what
        // value. The timer is already stored on the activity by then.
        activity.timerHandler.sendEmptyMessage(timer.secondsLeft);
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
