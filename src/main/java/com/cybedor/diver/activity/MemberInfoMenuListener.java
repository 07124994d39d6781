/*
 * Handles the member info action sheet. Option 0 opens note-name editing, option 1 opens the
 * confirm dialog, and the sheet is dismissed after any choice.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class MemberInfoMenuListener implements DialogListener {

    final MemberInfoActivity activity;

    MemberInfoMenuListener(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
        switch (which) {
        case 0:// 编辑备注
            // UpdateNoteNameActivity is started with request code 1. The username goes under the
            // user-id key, next to the note name, nick and user number.
            Bundle extras = new Bundle();
            extras.putString(activity.getString(R.string.intent_user_id), activity.member.getUsername());
            extras.putString(activity.getString(R.string.intent_user_noteName), activity.member.getNoteName());
            extras.putString(activity.getString(R.string.intent_user_nick), activity.member.getNick());
            extras.putString(activity.getString(R.string.intent_user_number), activity.member.getUserNo());
            ActivityNavigator.startActivityForResultWithExtras(activity, UpdateNoteNameActivity.class, extras, 1);
            break;
        case 1:
            // Relation types 2 and 7 open the confirm dialog with "1", and any other type with
            // "0"; for example, type 1 gives "0".
            if (2 == activity.relationType
                    || 7 == activity.relationType) {
                activity.showConfirmDialog("1");
            } else {
                activity.showConfirmDialog("0");
            }
            break;
        }
        // Any other index only closes the dialog.
        dialog.dismiss();
    }
}
