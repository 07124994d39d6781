/*
 * Dialog button handler for RecordChartPage that only dismisses its dialog; the page reference is
 * stored, but no page state changes.
 */
package com.cybedor.diver.view.fragment;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DismissDialogListener implements DialogListener {
    final RecordChartPage page;

    DismissDialogListener(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
        dialog.dismiss();
    }
}
