/*
 * Background fetch of the current user's friend circles with a caller-chosen second argument. The
 * response goes to the circle handler as message 4, as in LoadCircleRunnable, which fixes that
 * argument at "10".
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class LoadPostsByUserRunnable implements Runnable {
    final CircleActivity activity;
    private final String pageSize;

    /**
     * pageSize is passed as the second argument to findFriendCircles.
     */
    LoadPostsByUserRunnable(CircleActivity activity, String pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        HandlerUtil.sendMessage(activity.handler, 4, new FriendCircleService().findFriendCircles(TApplication.currentUser.getUserId(), this.pageSize, "1", "", "", ""));
    }
}
