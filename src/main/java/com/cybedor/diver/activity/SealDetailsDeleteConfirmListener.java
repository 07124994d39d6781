/*
 * Confirm button of the delete-seal dialog: it dismisses the dialog first, then reaches the seal
 * details screen through the parent listener and asks it to delete the loaded template.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class SealDetailsDeleteConfirmListener implements DialogListener {
    final SealDetailsDeleteListener parent;

    SealDetailsDeleteConfirmListener(SealDetailsDeleteListener sealDetailsDeleteListener) {
        this.parent = sealDetailsDeleteListener;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object tag) {
        dialog.dismiss();
        this.parent.activity.deleteSeal(this.parent.activity.sealBean);
    }
}
