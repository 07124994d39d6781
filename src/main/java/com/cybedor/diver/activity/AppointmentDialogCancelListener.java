package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class AppointmentDialogCancelListener implements DialogListener {

    AppointmentDialogCancelListener(AppointmentDiverDetailsActivity appointmentdiverdetailsactivity) {
        activity = appointmentdiverdetailsactivity;
    }

    /**
     * Cancel only dismisses the dialog; the join state and the appointment stay as they were.
     */
    public void onDialogClick(ConfirmDialog confirmdialog, int i, Object obj) {
        confirmdialog.dismiss();
    }

    final AppointmentDiverDetailsActivity activity;
}
