package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the withdrawal confirmation's delayed popup closing on the main thread.
 */
class PopupHandler extends Handler {

    final WalletWithdrawConfirmActivity activity;

    PopupHandler(WalletWithdrawConfirmActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
