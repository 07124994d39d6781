/*
 * Cancel action for a confirm dialog on the appointment details screen: it dismisses the dialog
 * and leaves membership and screen state unchanged.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class AppointmentDialogCancelListener implements DialogListener {

    AppointmentDialogCancelListener(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity) {
        activity = appointmentDiverDetailsActivity;
    }

    public void onDialogClick(ConfirmDialog dialog, int which, Object obj) {
        dialog.dismiss();
    }

    final AppointmentDiverDetailsActivity activity;
}
