/*
 * Cancel button of the delete-seal confirmation dialog: it only dismisses the dialog, so no delete
 * request is sent.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class SealDetailsDeleteCancelListener implements DialogListener {
    final SealDetailsDeleteListener parent;

    SealDetailsDeleteCancelListener(SealDetailsDeleteListener sealDetailsDeleteListener) {
        this.parent = sealDetailsDeleteListener;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object tag) {
        dialog.dismiss();
    }
}
