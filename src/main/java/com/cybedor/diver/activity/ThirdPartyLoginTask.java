/*
 * Runs the third-party account request in the background and, on success, sets up the logged-in
 * session and opens the main screen. compute builds the request from the activity's thirdPartyUser
 * and the device id. Its ResponseBean then goes to onSuccess or onFailure. nickName is used only
 * as an extra for the main screen.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class ThirdPartyLoginTask extends BaseRequestTask {

    final ThirdPartyAuthActivity activity;
    private final String nickName;

    ThirdPartyLoginTask(ThirdPartyAuthActivity thirdPartyAuthActivity, Context context, String message, boolean cancelable, String nickName) {
        super(context, message, cancelable);
        activity = thirdPartyAuthActivity;
        this.nickName = nickName;
    }

    @Override
    public ResponseBean compute() {
        UserRequest userRequest = new UserRequest();
        return userRequest.createTposUser(activity.thirdPartyUser, DateUtils.getDeviceId(activity));
    }

    @Override
    public void onSuccess(ResponseBean rs) {
        // Reports a usage event with a fixed code before any session setup.
        OperaSubmitter.submit("07_02");
        // The response object is cast to UserInfo. Its user number names the local database, and
        // its account goes to the main screen.
        UserInfo userInfo = (UserInfo) rs.getObject();
        TApplication.setUserInfo(userInfo);
        // The order is: set the global user, then its database, then the activity's login
        // handling, the storage folders and the chat service.
        DatabaseManager.createDatabase(userInfo.getUserNo());
        activity.onLoginSuccess(userInfo);
        FileUtils.initStorageDirs();
        activity.startService(new Intent().setClass(activity, ChatService.class));
        activity.setResult(Activity.RESULT_OK);
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.bundle_userInfo_content), userInfo.getAccount());
        bundle.putString(activity.getString(R.string.bundle_username), nickName);
        bundle.putBoolean(activity.getString(R.string.bundle_is_first), true);
        // The main screen is opened with clear-top and the is_first flag set, and the loading
        // screen is then finished too.
        ActivityNavigator.startActivityClearTop(activity, MainActivity.class, bundle);
        LoadingActivity.finishInstance();
    }

    @Override
    public void onFailure(ResponseBean rs) {
        ToastUtil.showError(activity, rs.getInfo());
        // After the server's error text is shown, logout is called.
        LoginManager.logout();
    }
}
