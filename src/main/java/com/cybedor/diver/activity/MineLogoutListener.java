/*
 * Logs the user out when the dialog is clicked, whatever the button index. It removes the stored
 * accounts of four ShareSDK platforms, clears the login, records the operation and returns to
 * EverLoginActivity.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class MineLogoutListener implements DialogListener {
    
    final MineActivity activity;
    
    MineLogoutListener(MineActivity mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
        ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
        ShareSDK.getPlatform(Facebook.NAME).removeAccount(true);
        ShareSDK.getPlatform(Twitter.NAME).removeAccount(true);
        LoginManager.logout();
        OperaSubmitter.submit("01_08");
        Bundle bundle = new Bundle();
        // The once-signed-in screen then leaves the password empty.
        bundle.putBoolean(activity.getString(R.string.key_from), true);
        // EverLoginActivity is started with clear-top before MainActivity's instance is finished,
        // and this method does not dismiss the dialog itself.
        ActivityNavigator.startActivityClearTop(activity, EverLoginActivity.class, bundle);
        MainActivity.finishInstance();
    }
    
}
