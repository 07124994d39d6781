package com.cybedor.diver.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VideoNewActivity activity;

    BackClickListener(VideoNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // With segments recorded, back asks before discarding instead of leaving. The camera is released
        // only on exit.
        if (this.activity.segments.size() > 0) {
            this.activity.showDiscardConfirm();
        } else {
            this.activity.releaseCamera();
            this.activity.finish();
        }

    }
}
