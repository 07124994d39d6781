package com.cybedor.diver.activity;

import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

import java.util.ArrayList;

/**
 * Reads the next page of stored posts, of the friend circle or of one album's owner, and posts it
 * as message 22, which only appends.
 */
class LoadMorePostsRunnable implements Runnable {
    final CircleActivity activity;

    private final PersonalAlbumActivity albumActivity;

    LoadMorePostsRunnable(CircleActivity activity) {
        this.activity = activity;
        this.albumActivity = null;
    }

    LoadMorePostsRunnable(PersonalAlbumActivity activity) {
        this.activity = null;
        this.albumActivity = activity;
    }

    @Override
    public void run() {
        if (albumActivity != null) {
            // This is the same read as LoadAlbumTask, but message 22 appends to the list instead of
            // replacing it.
            final ArrayList<PostBean> posts = new LocalDataDao()
                    .getFriendMessagesBySender(albumActivity.ownerId, albumActivity.page);
            HandlerUtil.sendMessage(albumActivity.handler, 22,
                    posts);
            return;
        }
        // Posts the page at pageIndex as message 22, which only appends.
        HandlerUtil.sendMessage(activity.handler, 22, new LocalDataDao().getFriendMessagesPage(activity.pageIndex));
    }
}
