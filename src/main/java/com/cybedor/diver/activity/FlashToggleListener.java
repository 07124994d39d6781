/*
 * Toggles the camera flash between "torch" and "off" on VideoNewActivity's cached camera
 * parameters, swaps the button icon to match, then pushes the parameters to the camera.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class FlashToggleListener implements View.OnClickListener {
    final VideoNewActivity activity;

    FlashToggleListener(VideoNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Nothing is toggled when cameraFacing is 0. Any flash mode other than torch or off falls
        // through both branches unchanged, but the parameters are still reapplied.
        if (this.activity.cameraFacing != 0 && this.activity.cameraParams != null) {
            if (this.activity.cameraParams.getFlashMode() != null && this.activity.cameraParams.getFlashMode().equals("torch")) {
                this.activity.cameraParams.setFlashMode("off");
                this.activity.flashButton.setImageResource(R.drawable.ic_flash_off_white_24dp);
            } else if (this.activity.cameraParams.getFlashMode() != null && this.activity.cameraParams.getFlashMode().equals("off")) {
                this.activity.cameraParams.setFlashMode("torch");
                this.activity.flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
            }

            if (this.activity.camera != null) {
                this.activity.camera.setParameters(this.activity.cameraParams);
            }
        }

    }
}
