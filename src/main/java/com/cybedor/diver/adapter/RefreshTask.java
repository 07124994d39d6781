package com.cybedor.diver.adapter;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

/**
 * Fetches page 1 with 10 posts for the current user on a worker thread. It posts the response to
 * mainHandler as code 4 with arg 2.
 */
class RefreshTask implements Runnable {

    final CircleFeedAdapter owner;

    RefreshTask(CircleFeedAdapter circleFeedAdapter) {
        owner = circleFeedAdapter;
    }

    @Override
    public void run() {

        FriendCircleService friendCircleService = new FriendCircleService();
        ResponseBean responseBean = friendCircleService.findFriendCircles(TApplication.currentUser.getUserId(), "10",
                "1", "", "", "");

        HandlerUtil.sendMessage(owner.mainHandler, 4,
                2, responseBean);
    }
}
