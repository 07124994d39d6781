/*
 * Handles a save-record click. A user whose role is "3" and who has a seal both in the profile and
 * in the local store gets the current record saved with that profile seal and "2". A role "3" user
 * missing either seal gets the two-button dialog, and every other role gets the status dialog.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.Dialogs;

/**
 * 保存记录按钮点击事件
 */
class FirstMessageClickListener implements View.OnClickListener {

    final RecordDetailsActivityNew activity;

    FirstMessageClickListener(final RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (TApplication.getUserInfo().getRole().equals("3")) {
            if (!TextUtils.isEmpty(TApplication.getUserInfo().getSeal())
                    && !TextUtils.isEmpty(new LocalDataDao().getCurrentUserSeal())) {
                activity.saveRecord(activity.record,
                        TApplication.getUserInfo().getSeal(), "2");
            } else {
                Dialogs.showTwoButtonDialog(activity);
            }
        } else {
            Dialogs.showStatusDialog(activity);
        }
    }
}
