package com.cybedor.diver.activity;

import android.view.View;

class ShopsFilterClickListener implements View.OnClickListener {

    final DiverShopsActivity activity;

    ShopsFilterClickListener(DiverShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggles the filter popup. applyLanguage runs only when this button closes it.
        if (activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
            activity.applyLanguage();
        } else {
            activity.filterPopup.showAsDropDown(v);
        }
    }
}
