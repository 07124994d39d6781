/*
 * Finishes the activity on a click, returning to the screen beneath it without setting any result.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * The bound-phone screen's done button: closes it.
 */
class DoneClickListener implements View.OnClickListener {

    final WalletBindePhoneFinishActivity activity;

    DoneClickListener(WalletBindePhoneFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
