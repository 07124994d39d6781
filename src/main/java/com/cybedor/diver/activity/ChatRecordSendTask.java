package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;

/**
 * Marks the messages of a chat (or group) read once they are on screen.
 */
class ChatRecordSendTask implements Runnable {
    final ChatActivity activity;
    private final String chatObjectId;

    ChatRecordSendTask(ChatActivity activity, String chatObjectId) {
        this.activity = activity;
        this.chatObjectId = chatObjectId;
    }

    @Override
    public void run() {
        new LocalDataDao().clearChatUnread(chatObjectId);
    }
}
