/*
 * Dismisses the withdrawal confirmation's popup when run. It does nothing if the popup was never
 * created or is already closed, so running it twice is harmless.
 */
package com.cybedor.diver.activity;

/**
 * Closes the withdrawal confirmation's message popup.
 */
class HidePopupRunnable implements Runnable {

    final WalletWithdrawConfirmActivity activity;

    HidePopupRunnable(WalletWithdrawConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
