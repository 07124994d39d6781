/*
 * Calls WalletApi.setPayPassword for the current user with the password given at construction, and
 * the response reaches onSuccess or onFailure.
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
 * Stores the pay password; stored, the screen closes with RESULT_OK.
 */
class SetPayPasswordTask extends BaseRequestTask {

    final WalletSetPayPasswordActivity activity;
    final String password;

    SetPayPasswordTask(WalletSetPayPasswordActivity activity, Context context, String message, boolean cancelable,
            String password) {
        // The context, message and cancelable flag go to the base class unchanged. Results are
        // always delivered to activity, which may differ from context.
        super(context, message, cancelable);
        this.activity = activity;
        this.password = password;
    }

    @Override
    public ResponseBean compute() {
        return WalletApi.setPayPassword(TApplication.currentUser.getUserNo(), password);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        // RESULT_OK is set before finish so the caller receives it when this screen closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(ResponseBean result) {
        // On failure the screen stays open and shows the server's info.
        ToastUtil.show(activity, result.getInfo());
    }
}
