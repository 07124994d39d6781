/*
 * Changes the signed-in user's password on the server and, on success, updates the saved sign-in.
 * compute sends the current user id with the old and new passwords. The base task then passes the
 * response to onSuccess or onFailure; both show its message as a toast, and only success closes
 * the screen.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserAccountApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.bean.LoginBean;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.ToastUtil;

class ChangePasswordTask extends BaseRequestTask {
    final AlterPasActivity activity;
    private final String oldPassword;
    private final String newPassword;

    ChangePasswordTask(AlterPasActivity alterPasActivity, String oldPassword, String newPassword) {
        this.activity = alterPasActivity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void onSuccess(ResponseBean resp) {
        // The remembered sign-in takes the new password, so the next start signs in with it.
        LoginBean login = LoginManager.load();
        login.setPassword(this.newPassword);
        LoginManager.save(login);
        ToastUtil.showText(this.activity, resp.getMessage().toString());
        ActivityNavigator.finishWithTransition(this.activity);
    }

    @Override
    public ResponseBean compute() {
        // Reads the user id from TApplication.currentUser when the task runs, so that user must be
        // set before the task starts.
        return new UserAccountApi().updatePass(TApplication.currentUser.getUserId(), this.oldPassword, this.newPassword);
    }

    @Override
    public void onFailure(ResponseBean resp) {
        ToastUtil.showText(this.activity, resp.getMessage().toString());
    }
}
