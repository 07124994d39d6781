/*
 * Runs the registration request for the registration screen and sets up the new account when it
 * succeeds. compute posts the screen's registerForm together with the client time. On success, the
 * returned user becomes the application's user, and a local database, storage directories and the
 * chat service are set up. The user is then sent on to the main screen or the register-success
 * screen. On failure, the server message is shown and the login state is reset.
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
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class RegisterRequestCallback extends CachedResultTask {
    final RegisterActivity activity;

    RegisterRequestCallback(RegisterActivity activity, Context context, String message, boolean showProgress) {
        super(context, message, showProgress);
        this.activity = activity;
    }

    @Override
    public ResponseBean produceResult() {
        // Supplies no cached result, and onResult below ignores its argument.
        return null;
    }

    @Override
    public ResponseBean compute() {
        return new UserRequest().registerUser(this.activity.registerForm, DateUtils.getClientTime(this.activity));
    }

    @Override
    public void onResult(ResponseBean result) {
    }

    @Override
    public void onSuccess(ResponseBean resp) {
        OperaSubmitter.submit("07_02");
        this.activity.registerInfo = (UserInfo) resp.getObject();
        TApplication.setUserInfo(this.activity.registerInfo);
        // Created from the new user's id right after the user info is stored, before completeLogin
        // runs.
        DatabaseManager.createDatabase(this.activity.registerInfo.getUserId());
        this.activity.completeLogin();
        FileUtils.initStorageDirs();
        this.activity.startService(new Intent().setClass(this.activity, ChatService.class));
        // Third-party sign-ups return RESULT_OK to the caller. They then go to MainActivity
        // through the clear-top helper, with the login_new_user flag set to false.
        if (this.activity.fromThirdParty) {
            this.activity.setResult(Activity.RESULT_OK);
            Bundle args = new Bundle();
            args.putString(this.activity.getString(R.string.arg_third_party_user_token), this.activity.accountEdit.getText().toString().trim());
            // Copies the is-third-party-login value from the intent that started this screen, so
            // that intent is expected to carry extras.
            args.putString(this.activity.getString(R.string.arg_is_third_party_login), this.activity.getIntent().getExtras().getString(this.activity.getString(R.string.arg_is_third_party_login)));
            args.putBoolean(this.activity.getString(R.string.arg_login_new_user), false);
            ActivityNavigator.startActivityClearTop(this.activity, MainActivity.class, args);
        } else {
            Bundle extras = new Bundle();
            extras.putString(this.activity.getString(R.string.arg_third_party_user_token), this.activity.accountEdit.getText().toString().trim());
            // Ordinary sign-ups pass the trimmed account and password text to
            // RegisterSuccessActivity, the password under the diving_record string key.
            extras.putString(this.activity.getString(R.string.diving_record), this.activity.passwordEdit.getText().toString().trim());
            ActivityNavigator.startActivityClearTop(this.activity, RegisterSuccessActivity.class, extras);
        }
        // Runs after either branch, once the next screen has been started.
        LoadingActivity.finishInstance();
    }

    @Override
    public void onFailure(ResponseBean resp) {
        ToastUtil.show(this.activity, resp.getMessage());
        // Clears the stored login state after the failure message is shown.
        LoginManager.reset();
    }
}
