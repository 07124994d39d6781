/*
 * Dismisses its dialog and does nothing else, whichever button was pressed; showUpdateDialog uses
 * it for the up-to-date case.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DismissListener implements DialogListener {
    @Override
    public void onDialogClick(ConfirmDialog dialog, int button, Object arg) {
        dialog.dismiss();
    }
}
