/*
 * Background fetch of the current user's friend circles with the fixed arguments "10" and "1" and
 * three empty strings. The response goes to the circle handler as message 4.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class LoadCircleRunnable implements Runnable {
    final CircleActivity activity;

    LoadCircleRunnable(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HandlerUtil.sendMessage(activity.handler, 4, new FriendCircleService().findFriendCircles(TApplication.currentUser.getUserId(), "10", "1", "", "", ""));
    }
}
