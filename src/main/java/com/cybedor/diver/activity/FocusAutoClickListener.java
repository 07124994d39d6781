/*
 * Switches the camera of VideoNewActivity to "auto" focus mode when both the camera and its
 * parameters exist; a failure from setParameters is printed and otherwise ignored.
 */
package com.cybedor.diver.activity;

import android.view.View;

class FocusAutoClickListener implements View.OnClickListener {
    final VideoNewActivity activity;

    FocusAutoClickListener(VideoNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.cameraParams != null && this.activity.camera != null) {
            this.activity.cameraParams.setFocusMode("auto");

            try {
                this.activity.camera.setParameters(this.activity.cameraParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
