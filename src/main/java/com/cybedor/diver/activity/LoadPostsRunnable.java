/*
 * Reads the stored friend posts for activity.pageIndex and sends them to the circle handler as
 * message 21 with the extra value 2. There they are merged with the cached posts.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

class LoadPostsRunnable implements Runnable {
    final CircleActivity activity;

    LoadPostsRunnable(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HandlerUtil.sendMessage(activity.handler, 21, 2, new LocalDataDao().getFriendMessagesPage(activity.pageIndex));
    }
}
