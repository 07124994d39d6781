/*
 * Worker-thread runnable that sends a comment delete request for articleId and userId. It posts
 * the response as code 18 with pos and subpos to feedHandler, so removeComment updates the list on
 * the handler's thread.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class PostCommentTask implements Runnable {

    final CircleFeedAdapter owner;
    private final String articleId;
    private final String userId;
    private final int subpos;
    private final int pos;

    PostCommentTask(CircleFeedAdapter owner, String articleId, String userId, int pos, int subpos) {
        this.owner = owner;

        this.articleId = articleId;
        this.userId = userId;
        this.pos = pos;
        this.subpos = subpos;
    }

    @Override
    public void run() {
        ResponseBean res = new FriendCircleService().delFriendCircleComment(articleId,
                userId);
        HandlerUtil.sendMessage(owner.feedHandler,
                18, pos, subpos, res);
    }
}
