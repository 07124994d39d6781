/*
 * On its own thread, uploads a head image. The given map goes to updateHeadImage with the current
 * user's id and token, and the response is posted to the activity's handler as message 13.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

import java.util.HashMap;

class UserInfoUpdateThread extends Thread {

    final UserInfoActivity activity;
    /**
     * Set from the constructor's files argument and passed to the request as given.
     */
    private final HashMap params;

    UserInfoUpdateThread(UserInfoActivity userInfoActivity, HashMap files) {
        activity = userInfoActivity;
        params   = files;
    }

    @Override
    public void run() {
        ResponseBean rs = new UserRequest().updateHeadImage(
                TApplication.currentUser.getUserId(),
                TApplication.currentUser.getToken(),
                params);
        HandlerUtil.sendMessage(activity.handler, 13, rs);
    }
}
