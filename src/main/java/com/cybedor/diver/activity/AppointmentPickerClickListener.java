package com.cybedor.diver.activity;

import android.view.View;

class AppointmentPickerClickListener implements android.view.View.OnClickListener {

    AppointmentPickerClickListener(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity) {
        activity = appointmentDiverDetailsActivity;
    }

    public void onClick(View view) {
        // Toggles the join state: status 1 sends FLAG_NO, and any other status sends FLAG_YES for
        // the same id.
        if (activity.appointment.getJoinStatus() == 1)
            activity.toggleJoin(AppointmentDiverDetailsActivity.FLAG_NO, activity.appointment.getId());
        else
            activity.toggleJoin(AppointmentDiverDetailsActivity.FLAG_YES, activity.appointment.getId());
    }

    final AppointmentDiverDetailsActivity activity;
}
