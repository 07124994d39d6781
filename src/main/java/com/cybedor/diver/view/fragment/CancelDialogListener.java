/*
 * Negative-button handler for the add-record dialog: it only dismisses the dialog, so cancelling
 * starts no request and changes no page state.
 */
package com.cybedor.diver.view.fragment;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class CancelDialogListener implements DialogListener {
    final AddRecordClickListener listener;

    CancelDialogListener(AddRecordClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
        dialog.dismiss();
    }
}
