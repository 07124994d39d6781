/*
 * Click listener that closes the main screen's dialog field; it reads activity.dialog when the
 * click happens, so the dialog must be set by then.
 */
package com.cybedor.diver.activity;

import android.view.View;

class MainDismissClickListener2 implements android.view.View.OnClickListener {

    final MainActivity activity;

    MainDismissClickListener2(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
