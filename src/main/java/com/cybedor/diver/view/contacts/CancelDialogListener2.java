/*
 * Handles a confirm dialog button by dismissing the dialog and nothing else; the MessageListView
 * it stores is not read here.
 */
package com.cybedor.diver.view.contacts;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class CancelDialogListener2
implements DialogListener {
    final MessageListView page;

    CancelDialogListener2(MessageListView messageListView) {
        this.page = messageListView;
    }

    @Override
    public void onDialogClick(ConfirmDialog confirmDialog, int which, Object data) {
        confirmDialog.dismiss();
    }
}
