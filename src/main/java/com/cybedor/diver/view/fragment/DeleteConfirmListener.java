/*
 * Holds the id and the records index of a record chosen for deletion. Confirming dismisses the
 * dialog first and then calls requestDeleteRecord with both values.
 */
package com.cybedor.diver.view.fragment;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DeleteConfirmListener implements DialogListener {
    final RecordChartPage page;
    private final String recordId;
    private final int position;

    DeleteConfirmListener(RecordChartPage chartPage, String id, int pos) {
        page = chartPage;
        recordId = id;
        position = pos;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
        dialog.dismiss();
        page.requestDeleteRecord(recordId, position);
    }
}
