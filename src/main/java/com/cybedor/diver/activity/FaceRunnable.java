package com.cybedor.diver.activity;

import com.cybedor.diver.util.HandlerUtil;

/**
 * After a custom picture face is sent, the face panel is refreshed (handler message 18).
 */
class FaceRunnable implements Runnable {
    final ChatActivity activity;
    private final String path;

    FaceRunnable(ChatActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        HandlerUtil.sendMessage(activity.handler, 18);
    }
}
