package com.cybedor.diver.activity;

import android.view.View;

/**
 * Asks for an SMS code for the number typed, unless the last one is still counting down.
 */
class SendCodeClickListener implements View.OnClickListener {

    final WalletBindPhoneActivity activity;

    SendCodeClickListener(WalletBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.countdownTimer != null && activity.countdownTimer.isRunning()) {
            return;
        }
        if (activity.validateInput()) {
            activity.verifyCode(activity.countryCode, activity.phoneNumber, "");
        }
    }
}
