package com.cybedor.diver.adapter;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

/**
 * Calls delFriendCircle off the main thread. The response goes to feedHandler as what 16 with the
 * row in arg1, and handleDelete drops the row on success.
 */
class DeleteItemTask implements Runnable {

    final CircleFeedAdapter owner;
    private final String userId;
    private final String messageId;
    private final int pos;

    DeleteItemTask(CircleFeedAdapter owner, String userId, String messageId, int pos) {
        this.owner = owner;
        this.userId = userId;
        this.messageId = messageId;
        this.pos = pos;
    }

    @Override
    public void run() {
        ResponseBean res = new FriendCircleService().delFriendCircle(userId, messageId);
        HandlerUtil.sendMessage(owner.feedHandler, 16, pos, 0, res);
    }
}
