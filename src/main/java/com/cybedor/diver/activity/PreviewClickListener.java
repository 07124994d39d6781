/*
 * Posts trimRunnable to cutHandler, so the trim runs on that handler's looper after the click
 * callback has returned.
 */
package com.cybedor.diver.activity;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final VideoNewCutActivity activity;

    PreviewClickListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.cutHandler.post(this.activity.trimRunnable);
    }
}
