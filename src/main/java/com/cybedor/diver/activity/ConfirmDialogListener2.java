/*
 * Confirm-dialog callback for ChatFriendInfoActivity that closes the dialog and then calls
 * clearHistory. The payload object is not read.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ConfirmDialogListener2 implements DialogListener {
    final ChatFriendInfoActivity activity;

    ConfirmDialogListener2(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int actionId, Object obj) {
        // Dismisses before clearing the history, for every actionId.
        dialog.dismiss();
        activity.clearHistory();
    }
}
