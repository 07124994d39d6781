/*
 * Handles the messages posted after a third-party sign-in attempt. Every message first closes the
 * loading dialog; messages 2 and 3 show a toast, and message 4 continues the app's own sign-in
 * with the platform's user id.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.cybedor.diver.R;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.util.ToastUtil;

/**
 * Receives the third-party sign-in results: 2 cancelled, 3 failed, 4 the user info
 * (Object[]{platform name, result map}).
 */
class LoginShareHandler extends Handler {

	final LoginActivity activity;

	LoginShareHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs before the switch, so any other message code still closes the dialog and then
		// does nothing else.
		LoadingDialogHelper.dismissDialog();
		switch (msg.what) {
		case 2:
			ToastUtil.show(activity, activity.getString(R.string.auth_cancel));
			break;
		case 3:
			ToastUtil.show(activity, activity.getString(R.string.auth_error));
			break;
		case 4:
			// Only the platform name is read from the message. The user id comes from the
			// platform's own stored record, and the result map in element 1 is not used.
			String platformName = (String) ((Object[]) msg.obj)[0];
			Platform platform = ShareSDK.getPlatform(platformName);
			activity.thirdPartyLogin(platformName, platform.getDb().getUserId());
			break;
		}
	}
}
