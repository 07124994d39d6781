/*
 * Hides the soft keyboard on any touch of the site picker's view, and returns false so the view
 * still handles the touch itself.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

class SiteTouchListener implements View.OnTouchListener {

    final SelectSiteActivity activity;

    SiteTouchListener(SelectSiteActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        activity.titleView.setSoftInputVisible(false);
        return false;
    }

}
