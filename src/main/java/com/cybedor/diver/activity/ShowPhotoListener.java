/*
 * Opens the photo picker (request code 29) when the grid has no photos or is not GONE; a GONE grid
 * that holds photos opens nothing. Either way the face panel is hidden, the toggle button shows
 * its expression icon, and the soft keyboard is hidden.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class ShowPhotoListener implements View.OnClickListener {

    final SendAppointmentActivity activity;

    ShowPhotoListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.photosView.photos != null && activity.photosView.photos.size() > 0) {
            if (activity.photosView.getVisibility() != View.GONE) {
                ActivityNavigator.startActivityForResult(activity, SelectPhotoActivity.class, 29);
            }
        } else {
            ActivityNavigator.startActivityForResult(activity, SelectPhotoActivity.class, 29);
        }
        activity.faceView.setVisibility(View.GONE);
        activity.photoButton.setImageResource(R.drawable.icon_expression);
        activity.titleView.setSoftInputVisible(false);
    }

}
