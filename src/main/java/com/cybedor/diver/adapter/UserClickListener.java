/*
 * Handles a click on a dive record card. A user of type "3" who has both a certificate and a
 * stored seal sends a follow request for the record's dive id through the owner. A type "3" user
 * missing either gets a two-button dialog, and any other user gets a status dialog.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.bean.DiveRecordBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.Dialogs;

class UserClickListener implements View.OnClickListener {
    final UserListAdapter owner;
    private final DiveRecordBean info;
    private final int position;

    UserClickListener(final UserListAdapter owner,
                      final DiveRecordBean info, final int position) {
        this.owner = owner;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (TApplication.getUserInfo().getUserType().equals("3")) {
            if (TextUtils.isEmpty(TApplication.getUserInfo().getCertificate()) || TextUtils.isEmpty(new LocalDataDao().getCurrentUserSeal())) {
                Dialogs.showTwoButtonDialog(owner.context);
            } else {
                owner.requestFollow(info.getDiveId(), position, owner.dialog);
            }
        } else {
            Dialogs.showStatusDialog(owner.context);
        }

    }
}
