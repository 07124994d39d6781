/*
 * Handles an image click on the appointment screen by opening SendAppointmentActivity for a
 * result, passing 4 under the invitation-type extra key.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.ImageMoveClickListener;

class AppointmentImageClickListener implements ImageMoveClickListener {

    final AppointmentDiverActivity activity;

    AppointmentImageClickListener(AppointmentDiverActivity appointmentDiverActivity) {
        this.activity = appointmentDiverActivity;
    }

    @Override
    public void onImageClick() {
        Bundle bundle = new Bundle();
        bundle.putInt(activity.getString(R.string.activity_extras_invitationtype), 4);
        // Request code 38 is the value the activity's onActivityResult receives when that screen
        // returns.
        ActivityNavigator.startActivityForResultWithExtras(activity, SendAppointmentActivity.class, bundle,38);
    }
};
