/*
 * Handles the confirm button of the owner's destroy-group dialog. After dismissing it, shows a
 * loading dialog and broadcasts a destroy-group request carrying the group id and natural name.
 * The outcome arrives later as the destroyresult broadcast, which
 * NewChatGroupInfo.onBroadcastReceived uses to close the loading dialog and then either finish or
 * report failure.
 */
package com.cybedor.diver.groupchat;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DestroyGroupConfirmListener implements DialogListener {
    final NewChatGroupInfo owner;

    DestroyGroupConfirmListener(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int what, Object data) {
        dialog.dismiss();
        DialogUtil.showDialog(owner, owner.getString(R.string.data_loading));
        Intent intent = new Intent();
        intent.setAction("com.cybedor.diver.service.ChatService.destroygroup");
        intent.putExtra(owner.getString(R.string.broadcast_data_chat_id), owner.groupId);
        intent.putExtra(owner.getString(R.string.broadcast_data_name), owner.groupInfo.getNaturalName());
        owner.sendBroadcast(intent);
    }
}
