/*
 * Background submit of a friend-circle comment through FriendCircleService. The response goes to
 * the circle handler as message 17, with type as the first value and 0 as the second, where
 * handleCommentResult receives it.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.util.HandlerUtil;

class SubmitPostRunnable implements Runnable {
    final CircleActivity activity;
    private final String circleId;
    private final String content;
    private final String commendedUserId;
    private final String userInfoId;
    private final int type;
    private final String userId;

    SubmitPostRunnable(CircleActivity activity, String userId, String circleId, String content, String commendedUserId, String userInfoId, int type) {
        this.activity = activity;
        this.userId = userId;
        this.circleId = circleId;
        this.content = content;
        this.commendedUserId = commendedUserId;
        this.userInfoId = userInfoId;
        this.type = type;
    }

    @Override
    public void run() {
        // type is not sent to the server; it travels only in the handler message.
        HandlerUtil.sendMessage(activity.handler, 17, this.type, 0, new FriendCircleService().addFriendCircleComment(this.userId, this.circleId, this.content, this.commendedUserId, this.userInfoId));
    }
}
