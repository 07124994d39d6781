/*
 * Enables the withdrawal confirm button only when the watched code field and the account field
 * both hold more than spaces.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The confirm button is enabled once both the account and the verification code are filled.
 */
class VerifyCodeWatcher implements TextWatcher {

    final WalletWithdrawConfirmActivity activity;

    VerifyCodeWatcher(WalletWithdrawConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both are trimmed. A code of three spaces leaves the button off even with the account
        // filled. The account is read fresh from its field on each code edit.
        activity.submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim())
                && !TextUtils.isEmpty(activity.accountEdit.getText().toString().trim()));
    }
}
