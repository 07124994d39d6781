package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

class LoadMorePostsRunnable implements Runnable {
    final CircleActivity activity;

    LoadMorePostsRunnable(CircleActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        // Posts the page at pageIndex as message 22, which only appends.
        HandlerUtil.sendMessage(activity.handler, 22, new LocalDataDao().getFriendMessagesPage(activity.pageIndex));
    }
}
