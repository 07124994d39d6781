/*
 * Forwards a click to VideoNewActivity.switchCamera; the listener keeps no state of its own.
 */
package com.cybedor.diver.activity;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final VideoNewActivity activity;

    RecordClickListener(VideoNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.switchCamera();
    }
}
