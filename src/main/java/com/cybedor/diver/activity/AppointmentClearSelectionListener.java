/*
 * Clears the comment target on the appointment details screen and prepares the reply bar again for
 * the appointment itself.
 */
package com.cybedor.diver.activity;

import android.view.View;

class AppointmentClearSelectionListener implements android.view.View.OnClickListener {

    AppointmentClearSelectionListener(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity) {
        activity = appointmentDiverDetailsActivity;
    }

    public void onClick(View view) {
        // replyTo is cleared before prepareReply, so the reply starts with no target.
        activity.replyTo = null;
        activity.prepareReply(activity.appointment, null);
    }

    final AppointmentDiverDetailsActivity activity;
}
