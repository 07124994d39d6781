/*
 * Dismisses the record screen's confirm dialog on any click, whatever button index or result
 * object the dialog reports.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class RecordDialogDismissListener implements DialogListener {

    private final DiverRecordActivity activity;
    
    RecordDialogDismissListener(DiverRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDialogClick(ConfirmDialog dialog, int where, Object result) {
        dialog.dismiss();
    }
}
