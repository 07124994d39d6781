/*
 * The cancel side of the clear-chat dialog: onDialogClick only dismisses the dialog and leaves the
 * group's records and the owner's state as they are.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ClearChatCancelListener implements DialogListener {
    final NewChatGroupInfo owner;

    ClearChatCancelListener(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int what, Object data) {
        dialog.dismiss();
    }
}
