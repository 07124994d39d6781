/*
 * Sends the diver's authentication info and, on success, moves on to the photo upload step.
 * compute copies a non-empty card time from the form into authInfo before calling
 * authenticateUser. onSuccess updates the current user with auth status "3" and the chosen level
 * and institution names, then starts DiverAuthUpLoadPhotoActivity and finishes this screen.
 * Failure only shows a toast.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ToastUtil;

class SubmitAuthTask extends BaseRequestTask {
    final DiverAuthActivity activity;

    SubmitAuthTask(DiverAuthActivity diverAuthActivity, Context context, String message, boolean cancelable)
    {
        super(context, message, cancelable);
        this.activity = diverAuthActivity;
    }

    public ResponseBean compute()
    {
        // An empty time field leaves any cardTime already in authInfo unchanged.
        if (!TextUtils.isEmpty(this.activity.timeView.getText().toString())){
            this.activity.authInfo.setCardTime(this.activity.timeView.getText().toString());
        }
        return new UserRequest().authenticateUser(this.activity.authInfo);
    }

    public void onSuccess(ResponseBean response)
    {
        TApplication.currentUser.setAuthStatus("3");
        TApplication.currentUser.setLevelName(this.activity.levelView.getText().toString());
        // The institution name is trimmed, while the level name is stored exactly as shown.
        TApplication.currentUser.setOrgName(this.activity.authOrgView.getText().toString().trim());
        Bundle bundle = new Bundle();
        // authInfo and fromMain are passed on under the names the photo step reads, and this screen finishes.
        bundle.putSerializable(this.activity.getString(R.string.key_data_name), this.activity.authInfo);
        bundle.putBoolean(this.activity.getString(R.string.key_boolean_name), this.activity.fromMain);
        ActivityNavigator.startActivityWithExtrasAndFinish(this.activity, DiverAuthUpLoadPhotoActivity.class, bundle);
    }

    public void onFailure(ResponseBean response)
    {
        ToastUtil.showToast(this.activity, response.getInfo());
    }
}
