/*
 * Handles the add-record button of RecordSearchPage: a user whose role string is "3" gets a
 * cancelable confirm dialog wired to ConfirmDialogListener and CancelDialogListener, and any other
 * role only sees a failure tip.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;

class AddRecordClickListener implements View.OnClickListener {
    final RecordSearchPage page;

    AddRecordClickListener(RecordSearchPage searchPage) {
        page = searchPage;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "3" opens the dialog, and the return keeps the failure tip from
        // also showing.
        if (TApplication.currentUser.getRole().equals("3")) {
            ConfirmDialog dialog = new ConfirmDialog(page.context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(page.context.getString(R.string.Add_Record));
            dialog.setMessage(page.context.getString(R.string.find_record));
            dialog.setPositiveButton(new ConfirmDialogListener(this));
            dialog.setNegativeButton(new CancelDialogListener(this));
            dialog.show();
            return;
        }
        ToastUtil.showTip(page.context, page.context.getString(R.string.add_record_fail));
    }
}
