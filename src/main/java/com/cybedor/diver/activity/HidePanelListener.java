/*
 * Switches back to typing. If the face panel or the photo grid is showing, the face panel is
 * hidden and the toggle button gets its expression icon back; then the soft keyboard is shown.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class HidePanelListener implements View.OnClickListener {

    final SendAppointmentActivity activity;

    HidePanelListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.faceView.isShown() || activity.photosView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
            activity.photoButton.setImageResource(R.drawable.icon_expression);
        }
        activity.titleView.setSoftInputVisible(true);
    }

}
