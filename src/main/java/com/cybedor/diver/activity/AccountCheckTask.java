/*
 * Checks for a newer app release from the settings screen. compute asks AppInfoService for the
 * latest version, and onSuccess compares it with TApplication.appVersion. A failed request shows
 * the server's info text as a short toast.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.AppInfoService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.VersionBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ToastUtil;

class AccountCheckTask extends BaseRequestTask {
	final SettingActivity activity;
	AccountCheckTask(SettingActivity activity, Context context, String progress, boolean changeUi) {
		super(context, progress, changeUi);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		AppInfoService api = new AppInfoService();
		return api.findNewVersion();
	}

	@Override
	public void onSuccess(ResponseBean response) {
		VersionBean newVersion = (VersionBean) response.getObject();
		// Plain string equality decides, so any mismatch opens the update dialog, not only a
		// higher version. For example, "2.1" against "2.0" shows the dialog, while "2.0" against
		// "2.0" shows the up-to-date toast.
		if (!TApplication.appVersion.equals(newVersion.getVersion())) {
			Dialogs.showUpdateDialog(activity, newVersion);
		} else {
			ToastUtil.showShort(activity, activity.getString(R.string.setting_version_top_tip));
		}

	}

	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.showShort(activity, response.getInfo());
	}
}
