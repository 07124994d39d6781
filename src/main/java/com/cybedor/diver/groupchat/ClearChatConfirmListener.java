/*
 * The confirm side of the clear-chat dialog, bound to the NewChatGroupInfo screen whose group it
 * clears.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * 清空本地群聊记录
 */
class ClearChatConfirmListener implements DialogListener {
    final NewChatGroupInfo owner;

    ClearChatConfirmListener(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int what, Object data) {
        dialog.dismiss();
        new LocalDataDao().deleteChatGroup(owner.groupId);
        // Tells the screen its chat history changed; only chat records are removed, while the
        // group, its members and its chat list item stay.
        owner.dataChanged = true;
    }
}
