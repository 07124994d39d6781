package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class AppointmentDeleteDialogListener implements DialogListener {

    AppointmentDeleteDialogListener(AppointmentDiverDetailsActivity appointmentdiverdetailsactivity) {
        activity = appointmentdiverdetailsactivity;
    }

    /**
     * Confirming submits FLAG_NO for the current appointment, then dismisses the dialog; the item
     * index and payload are ignored.
     */
    public void onDialogClick(ConfirmDialog confirmdialog, int i, Object obj) {
        activity.changeMembership(activity.appointment.getId(), AppointmentDiverDetailsActivity.FLAG_NO);
        confirmdialog.dismiss();
    }

    final AppointmentDiverDetailsActivity activity;
}
