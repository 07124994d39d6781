/*
 * Main-thread handler for the news screen. Message 6 carries a ChatShowBean in obj, which is added
 * through addNews; other messages are ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ChatShowBean;

class BuddyNewsHandler extends Handler {
    
    final BuddyNewsActivity activity;
    
    BuddyNewsHandler(BuddyNewsActivity buddyNewsActivity) {
        activity = buddyNewsActivity;
    }
    
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 6:
            ChatShowBean chatShowBean = (ChatShowBean) msg.obj;
            activity.addNews(chatShowBean);
            break;
        }
    }
    
}
