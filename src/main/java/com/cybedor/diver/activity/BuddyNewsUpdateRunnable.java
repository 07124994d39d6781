/*
 * Clears the unread mark of one news record in the local database, then broadcasts the ChatService
 * updateui action, which BaseActivity registers for. The database write comes first so receivers
 * reload the cleared state.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.db.LocalDataDao;

/**
 * 更新本地数据库并广播刷新界面
 */
class BuddyNewsUpdateRunnable implements Runnable {
    
    final BuddyNewsActivity activity;
    private final String newsId;
    
    BuddyNewsUpdateRunnable(BuddyNewsActivity buddyNewsActivity, String newsId) {
        activity = buddyNewsActivity;
        this.newsId = newsId;
    }
    
    public void run() {
        new LocalDataDao().clearChatUnread(newsId);
        Intent intent = new Intent();
        intent.setAction("com.cybedor.diver.service.ChatService.updateui");
        activity.sendBroadcast(intent);
    }
    
}
