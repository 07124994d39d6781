/*
 * Logs out once the dialog reports a click. It dismisses the dialog, removes the stored accounts
 * of the four ShareSDK platforms, logs out locally and submits the operation code "01_08". It then
 * opens EverLoginActivity. clickTag and extra are never read, so every click reported to this
 * listener performs the logout.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

class LogoutConfirmListener implements DialogListener {
	final LogoutClickListener parent;
	LogoutConfirmListener(LogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int clickTag, Object extra) {
		dialog.dismiss();

		// The platform accounts are removed before LoginManager.logout, so no stored third-party
		// login is left once the local session is gone.
		ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
		ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
		ShareSDK.getPlatform(Facebook.NAME).removeAccount(true);
		ShareSDK.getPlatform(Twitter.NAME).removeAccount(true);
		LoginManager.logout();
		OperaSubmitter.submit("01_08");
		Bundle bundle = new Bundle();
		bundle.putBoolean(parent.activity.getString(R.string.key_from), true);
		// Clears the stack above EverLoginActivity with key_from set to true, then finishes
		// MainActivity so back cannot return into the old session.
		ActivityNavigator.startActivityClearTop(parent.activity, EverLoginActivity.class, bundle);
		MainActivity.finishInstance();
	}
}
