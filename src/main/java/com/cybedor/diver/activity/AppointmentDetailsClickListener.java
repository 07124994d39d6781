/*
 * Opens the details screen's menu anchored to the clicked view, by passing that view to showMenu.
 */
package com.cybedor.diver.activity;

import android.view.View;

class AppointmentDetailsClickListener implements android.view.View.OnClickListener {

    AppointmentDetailsClickListener(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity) {
        activity = appointmentDiverDetailsActivity;
    }

    public void onClick(View view) {
        activity.showMenu(view);
    }

    final AppointmentDiverDetailsActivity activity;
}
