/*
 * The screen's own validateInput must pass first. Then the trimmed SMS code is stored on the
 * activity and sent along with the stored country code and phone number.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * Binds the number (or, in rebind mode, changes it) with the SMS code typed.
 */
class BindPhoneSubmitClickListener implements View.OnClickListener {

    final WalletBindPhoneActivity activity;

    BindPhoneSubmitClickListener(WalletBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.validateInput()) {
            return;
        }
        // smsCode is saved on the activity before the empty check, so it is overwritten even when
        // the tap stops at the empty-code toast.
        activity.smsCode = activity.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.smsCode)) {
            ToastUtil.show(activity, activity.getString(R.string.tip_verification_empty));
        } else if (activity.rebindMode) {
            activity.changePhone(activity.countryCode, activity.phoneNumber, activity.smsCode);
        } else {
            activity.requestBind(activity.countryCode, activity.phoneNumber, activity.smsCode);
        }
    }
}
