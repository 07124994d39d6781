/*
 * Runnable that writes state as the chat send status of userId through a new LocalDataDao on each
 * run.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;

class ChatRecordTask implements Runnable {
    final ChatActivity activity;
    private final String userId;
    private final String state;

    ChatRecordTask(ChatActivity activity, String userId, String state) {
        this.activity = activity;
        this.userId = userId;
        this.state = state;
    }

    @Override
    public void run() {
        new LocalDataDao().updateChatSendStatus(this.userId, this.state);
    }
}
