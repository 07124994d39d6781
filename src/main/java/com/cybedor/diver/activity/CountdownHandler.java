package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cybedor.diver.R;

/**
 * Shows the seconds left on the send-code button; at zero the button may be used again.
 */
class CountdownHandler extends Handler {

    final WalletBindPhoneActivity activity;

    CountdownHandler(WalletBindPhoneActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what > 0) {
            activity.sendCodeText.setText(msg.what + "s");
            activity.sendCodeText.setEnabled(false);
        } else {
            activity.sendCodeText.setText(activity.getString(R.string.send_code));
            activity.sendCodeText.setEnabled(true);
        }
    }
}
