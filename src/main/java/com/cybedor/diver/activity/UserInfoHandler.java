/*
 * Routes results from the background threads to the profile screen. Code 12 goes to onSaveResult
 * and 13 to onUpdateResult, each with the ResponseBean from obj. Other codes are ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class UserInfoHandler extends Handler {

    final UserInfoActivity activity;

    UserInfoHandler(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 12:
                activity.onSaveResult((ResponseBean) message.obj);
                break;
            case 13:
                activity.onUpdateResult((ResponseBean) message.obj);
                break;
        }
    }
}
