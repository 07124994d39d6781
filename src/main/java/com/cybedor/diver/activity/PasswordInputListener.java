package com.cybedor.diver.activity;

import android.app.Activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.OnEditTextListener;

/**
 * Once the whole pay password is typed it is checked: right, the screen closes with RESULT_OK;
 * wrong, the server's reason is shown and the password may be typed again.
 */
class PasswordInputListener implements OnEditTextListener {

    final WalletValidatePayPasswordActivity activity;

    PasswordInputListener(WalletValidatePayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputComplete(final String password) {
        TaskExecutor.execute(new BaseRequestTask(activity, activity.getString(R.string.request_data_processing), true) {
            @Override
            public ResponseBean compute() {
                return WalletApi.checkPayPassword(TApplication.currentUser.getUserNo(), password);
            }

            @Override
            public void onSuccess(ResponseBean result) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onFailure(ResponseBean result) {
                ToastUtil.show(activity, result.getInfo());
            }
        });
    }
}
