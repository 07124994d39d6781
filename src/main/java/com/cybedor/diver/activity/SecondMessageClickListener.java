/*
 * Handles a save-record click in the same way as FirstMessageClickListener, except that it passes
 * "1" instead of "2" with the seal. Users of other roles, or role "3" users missing a seal, get
 * the status or two-button dialog.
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
class SecondMessageClickListener implements View.OnClickListener {

    final RecordDetailsActivityNew activity;

    SecondMessageClickListener(final RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (TApplication.getUserInfo().getRole().equals("3")) {
            if (!TextUtils.isEmpty(TApplication.getUserInfo().getSeal())
                    && !TextUtils.isEmpty(new LocalDataDao().getCurrentUserSeal())) {
                activity.saveRecord(activity.record,
                        TApplication.getUserInfo().getSeal(), "1");
            } else {
                Dialogs.showTwoButtonDialog(activity);
            }
        } else {
            Dialogs.showStatusDialog(activity);
        }
    }
}
