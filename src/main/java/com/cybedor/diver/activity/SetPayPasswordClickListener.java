/*
 * Hands the next button's click straight to the activity's submitPassword, so checks and the
 * request live in that method.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * The set-pay-password screen's next button: submits the password.
 */
class SetPayPasswordClickListener implements View.OnClickListener {

    final WalletSetPayPasswordActivity activity;

    SetPayPasswordClickListener(WalletSetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword();
    }
}
