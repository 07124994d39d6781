/*
 * Handles the update dialog's positive button by starting UpdateService with the download size and
 * URL. It then dismisses the dialog and either finishes the host or clears TApplication.settings.
 */
package com.cybedor.diver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.VersionBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.service.UpdateService;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class UpdateConfirmListener implements DialogListener {
    private final Context context;
    private final VersionBean updateInfo;

    UpdateConfirmListener(Context context, VersionBean updateInfo) {
        this.context = context;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int button, Object arg) {
        Intent serverIntent = new Intent();
        // Extra names come from string resources, so UpdateService must read them under the same
        // resource strings.
        serverIntent.putExtra(context.getString(R.string.intent_name_file_size), this.updateInfo.getBytesize());
        // The URL is the server URL and the relative path joined with no separator added, e.g. a
        // base ending in "/" followed by "app.apk".
        serverIntent.putExtra(context.getString(R.string.intent_name_download_url), this.updateInfo.getServerUrl() + this.updateInfo.getUrl());
        serverIntent.setClass(context, UpdateService.class);
        context.startService(serverIntent);
        dialog.dismiss();
        // A forced update finishes the host, so context must be an Activity. An optional one
        // clears TApplication.settings.
        if (this.updateInfo.getIsSure().equals("1")) {
            // 强制升级
            ((Activity) context).finish();
        } else {
            TApplication.settings = null;
        }
    }
}
