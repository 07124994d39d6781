package com.cybedor.diver.activity;

import android.view.View;

class ShopsFilterClickListener implements View.OnClickListener {

    final DiverShopsActivity activity;

    ShopsFilterClickListener(DiverShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggles the filter popup. updateFilterSummary runs only when this button closes it.
        if (activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
            activity.updateFilterSummary();
        } else {
            activity.filterPopup.showAsDropDown(v);
        }
    }
}
