/*
 * Clears the unread state stored locally for the given id, then broadcasts the ChatService update
 * action so that receivers redraw.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.db.LocalDataDao;

/**
 * 更新本地数据并通知界面刷新
 */
class MessageDeleteTask implements Runnable {
    private final String messageId;
    final ChatActivity activity;
    MessageDeleteTask(ChatActivity activity,String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }
    
    @Override
    public void run() {
        LocalDataDao dao = new LocalDataDao();
        // The broadcast is sent after the database write, so receivers read the cleared state.
        dao.clearChatUnread(this.messageId);
        Intent update = new Intent();
        update.setAction("com.cybedor.diver.service.ChatService.updateui");
        activity.sendBroadcast(update);
    }
}
