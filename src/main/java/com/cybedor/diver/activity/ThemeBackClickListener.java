/*
 * Closes the theme screen with finish on the back button's click, setting no result, so a caller
 * waiting for one gets RESULT_CANCELED.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * The theme screen's back button closes it.
 */
class ThemeBackClickListener implements View.OnClickListener {

    final VideoThemeDetailsActivity activity;

    ThemeBackClickListener(VideoThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
