/*
 * Checks the app version against the server. compute asks AppInfoService for the latest version,
 * and onSuccess shows the update dialog on the main screen when that version differs from the
 * installed one. Failures are ignored.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.AppInfoService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.VersionBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.Dialogs;

class MainTaskCallback extends BaseRequestTask {
    
    final MainActivity activity;

    MainTaskCallback(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public ResponseBean compute() {
        AppInfoService appApi = new AppInfoService();
        return appApi.findNewVersion();
    }

    @Override
    public void onSuccess(ResponseBean response) {
        VersionBean version = (VersionBean) response.getObject();
        // The test is plain string inequality, so any difference counts, whether the reported
        // version is higher or lower than the installed one.
        if (!TApplication.appVersion.equals(version.getVersion())) {
            Dialogs.showUpdateDialog(activity, version);
        }
    }

    @Override
    public void onFailure(ResponseBean response) {
        // DO NOTHING
    }

}
