/*
 * Confirm action of the delete dialog: it asks the details screen to change membership with
 * FLAG_NO for the current appointment.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class AppointmentDeleteDialogListener implements DialogListener {

    AppointmentDeleteDialogListener(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity) {
        activity = appointmentDiverDetailsActivity;
    }

    public void onDialogClick(ConfirmDialog dialog, int which, Object obj) {
        activity.changeMembership(activity.appointment.getId(), AppointmentDiverDetailsActivity.FLAG_NO);
        // The dialog closes right after changeMembership is called, whatever that call goes on to
        // do.
        dialog.dismiss();
    }

    final AppointmentDiverDetailsActivity activity;
}
