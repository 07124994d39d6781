/*
 * Handles the confirm button of the kick-member dialog. It keeps the member chosen in
 * askRemoveMember, dismisses the dialog, and passes that member to owner.removeMember, which runs
 * RemoveMemberThread behind a loading dialog.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.bean.GroupMemberBean;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ConfirmRemoveMemberListener implements DialogListener {
    final NewChatGroupInfo owner;
    private final GroupMemberBean user;

    ConfirmRemoveMemberListener(NewChatGroupInfo owner, GroupMemberBean user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int what, Object data) {
        dialog.dismiss();
        owner.removeMember(user);
    }
}
