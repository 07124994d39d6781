package com.cybedor.diver.view.contacts;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * Positive button of the delete dialog. It dismisses the dialog first, then passes the id and
 * position to updateStatus, which removes the conversation.
 */
class ConfirmDeleteListener
implements DialogListener {
    final MessageListView page;
    private final String itemId;
    private final int position;

    ConfirmDeleteListener(MessageListView messageListView, String itemId, int position) {
        this.page = messageListView;
        this.itemId = itemId;
        this.position = position;
    }

    @Override
    public void onDialogClick(ConfirmDialog confirmDialog, int which, Object data) {
        confirmDialog.dismiss();
        this.page.updateStatus(this.itemId, this.position);
    }
}
