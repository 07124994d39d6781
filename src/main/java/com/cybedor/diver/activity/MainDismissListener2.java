/*
 * Dismiss listener for the main screen that keeps a reference to MainActivity but takes no action
 * when a dialog closes.
 */
package com.cybedor.diver.activity;

import android.content.DialogInterface;

class MainDismissListener2 implements android.content.DialogInterface.OnDismissListener {

    final MainActivity activity;

    MainDismissListener2(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
