/*
 * Handles the confirm button of the non-owner quit dialog: it dismisses the dialog, then calls
 * owner.leaveGroup, which runs LeaveGroupThread behind a loading dialog.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class QuitGroupConfirmListener implements DialogListener {
    final NewChatGroupInfo owner;

    QuitGroupConfirmListener(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int what, Object data) {
        dialog.dismiss();
        owner.leaveGroup();
    }
}
