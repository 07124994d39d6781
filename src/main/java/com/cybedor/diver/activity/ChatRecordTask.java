package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;

class ChatRecordTask implements Runnable {
    final ChatActivity activity;
    private final String userId;
    private final String state;

    ChatRecordTask(ChatActivity activity, String userId2, String state2) {
        this.activity = activity;
        this.userId = userId2;
        this.state = state2;
    }

    /**
     * Writes state as the stored send status of the record keyed by userId.
     */
    @Override
    public void run() {
        new LocalDataDao().updateChatSendStatus(this.userId, this.state);
    }
}
