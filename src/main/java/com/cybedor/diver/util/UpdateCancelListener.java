/*
 * Handles the update dialog's negative button by dismissing first. For a forced update (isSure
 * "1") it then finishes the host, which must be a MainActivity because of the cast; otherwise it
 * clears TApplication.settings.
 */
package com.cybedor.diver.util;

import android.content.Context;

import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.bean.VersionBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class UpdateCancelListener implements DialogListener {
    private final VersionBean updateInfo;
    private final Context context;

    UpdateCancelListener(VersionBean updateInfo, Context context) {
        this.updateInfo = updateInfo;
        this.context = context;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int button, Object arg) {
        dialog.dismiss();
        if (this.updateInfo.getIsSure().equals("1")) {
            // 强制升级
            ((MainActivity) context).finish();
        } else {
            TApplication.settings = null;
        }
    }
}
