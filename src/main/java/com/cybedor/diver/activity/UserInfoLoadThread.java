/*
 * On its own thread, sends TApplication.currentUser to updateUserInfo and posts the ResponseBean
 * to the activity's handler as message 12.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class UserInfoLoadThread extends Thread {

    final UserInfoActivity activity;

    UserInfoLoadThread(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void run() {
        UserRequest userRequest = new UserRequest();
        HandlerUtil.sendMessage(
                activity.handler, 12, userRequest.updateUserInfo(TApplication.currentUser));
    }
}
