package com.cybedor.diver.activity;

import android.view.View;

/**
 * The wallet title's action button: opens the balance details popup.
 */
class MenuClickListener implements View.OnClickListener {

    final WalletActivity activity;

    MenuClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopup();
    }
}
