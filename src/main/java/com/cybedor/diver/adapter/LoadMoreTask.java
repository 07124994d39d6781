/*
 * Fetches page pageIndex, 10 posts, for the current user on a worker thread. It posts the response
 * to mainHandler as code 4 with arg 3, which tells it apart from RefreshTask's arg 2.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class LoadMoreTask implements Runnable {

    final FeedScrollListener owner;

    LoadMoreTask(FeedScrollListener feedScrollListener) {

        owner = feedScrollListener;
    }

    @Override
    public void run() {

        FriendCircleService friendCircleService = new FriendCircleService();
        ResponseBean responseBean = friendCircleService.findFriendCircles(TApplication.currentUser.getUserId(), "10",
                owner.owner.pageIndex + "", "", "", "");

        HandlerUtil.sendMessage(owner.owner.mainHandler, 4,
                3, responseBean);
    }
}
