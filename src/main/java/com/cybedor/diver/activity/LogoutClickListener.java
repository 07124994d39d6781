/*
 * Asks for confirmation before logging out. The dialog's listener gets this instance, so it can
 * reach the SettingActivity through parent.activity.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class LogoutClickListener implements View.OnClickListener {
	final SettingActivity activity;
	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Dialogs.showConfirmDialog(
				activity,
				activity.getString(R.string.logout_dialog_title),
				activity.getString(R.string.logout_dialog_message),
				new LogoutConfirmListener(this));
	}
}
