/*
 * Opens AboutActivity from the settings screen. It passes the int 1 under the key named by
 * R.string.key_type, which is read through the application context.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class AboutClickListener implements View.OnClickListener {
	final SettingActivity activity;
	AboutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt(TApplication.appContext.getString(R.string.key_type), 1);
		ActivityNavigator.startActivityWithExtras(activity, AboutActivity.class, bundle);
	}
}
