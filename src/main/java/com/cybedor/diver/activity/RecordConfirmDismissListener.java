/*
 * Dismisses the record screen's confirm dialog on any button, ignoring which button was pressed
 * and any data passed.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class RecordConfirmDismissListener implements DialogListener {

    private final DiverRecordActivity activity;
    
    RecordConfirmDismissListener(DiverRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
        dialog.dismiss();
    }

}
