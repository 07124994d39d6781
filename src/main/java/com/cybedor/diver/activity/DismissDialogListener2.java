/*
 * Dialog callback for ChatFriendInfoActivity that only closes the dialog, whatever action id or
 * payload it receives.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DismissDialogListener2 implements DialogListener {
    final ChatFriendInfoActivity activity;

    DismissDialogListener2(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int actionId, Object obj) {
        dialog.dismiss();
    }
}
