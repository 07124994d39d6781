/*
 * Opens country selection from the graph details screen under request code 62, with an empty
 * extras bundle.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class CountrySelectClickListener implements View.OnClickListener {

    final RecordGraphDetailsActivity activity;

    CountrySelectClickListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hidePanel();
        // When the time wheel is still showing, validateTime runs before the screen is left, and
        // the title menu is hidden after that.
        if (activity.wheelLayout.getVisibility() == View.VISIBLE) {
            activity.validateTime();
        }
        activity.titleView.setMenuVisible(false);
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivityForResultWithExtras(activity, SelectCountryActivity.class, bundle, 62);
    }

}
