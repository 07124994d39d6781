/*
 * Positive-button handler for the add-record dialog that RecordSearchPage's add button opens.
 */
package com.cybedor.diver.view.fragment;

import android.text.TextUtils;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ConfirmDialogListener implements DialogListener {
    final AddRecordClickListener listener;

    ConfirmDialogListener(AddRecordClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
        // If the stored user info has no account, a two-button dialog is shown instead. Otherwise
        // loadTotalCount starts ClearRecordsTask. The confirm dialog is dismissed in both cases.
        if (TextUtils.isEmpty(TApplication.getUserInfo().getAccount())) {
            Dialogs.showTwoButtonDialog(listener.page.context);
        } else {
            listener.page.loadTotalCount();
        }
        dialog.dismiss();
    }
}
