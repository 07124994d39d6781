/*
 * Confirm-dialog handler that logs the user out. It removes stored accounts on four ShareSDK
 * platforms, clears the app login and submits an event code. It then starts EverLoginActivity with
 * the from key set to true and finishes MainActivity.
 */
package com.cybedor.diver.fragment;

import android.os.Bundle;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.EverLoginActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class LogoutConfirmListener implements DialogListener {


	final PersonalFragment parent;
	LogoutConfirmListener(PersonalFragment fragment){
		parent=fragment;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int action, Object params) {
		ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
		ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
		ShareSDK.getPlatform(Facebook.NAME).removeAccount(true);
		ShareSDK.getPlatform(Twitter.NAME).removeAccount(true);
		LoginManager.clearLogin();
		OperaSubmitter.submit("01_08");
		Bundle bundle;
		bundle = new Bundle();
		bundle.putBoolean(parent.getString(R.string.key_from), true);
		// The login screen is started before MainActivity.finishInstance runs.
		ActivityNavigator.startActivityClearTop(parent.getActivity(), EverLoginActivity.class, bundle);
		MainActivity.finishInstance();
	}
}
