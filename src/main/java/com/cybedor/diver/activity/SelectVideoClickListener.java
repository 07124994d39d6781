/*
 * Opens VideoNewSelectActivity for a result, so its outcome comes back to VideoNewActivity under
 * request code 82.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class SelectVideoClickListener implements View.OnClickListener {
    final VideoNewActivity activity;

    SelectVideoClickListener(VideoNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ActivityNavigator.startActivityForResult(this.activity, VideoNewSelectActivity.class, 82);
    }
}
