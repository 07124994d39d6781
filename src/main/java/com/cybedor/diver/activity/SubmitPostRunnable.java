package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.util.HandlerUtil;

class SubmitPostRunnable implements Runnable {
    final CircleActivity activity;
    private final String circleId;
    private final String content;
    private final String picPath;
    private final String tag;
    private final int type;
    private final String userId;

    /**
     * Arguments map by position: key becomes userId, myUrl content, object picPath, guid tag,
     * httpMeth type.
     */
    SubmitPostRunnable(CircleActivity activity2, String key, String circleId, String myUrl, String object, String guid, int httpMeth) {
        this.activity = activity2;
        this.userId = key;
        this.circleId = circleId;
        this.content = myUrl;
        this.picPath = object;
        this.tag = guid;
        this.type = httpMeth;
    }

    @Override
    public void run() {
        // type comes back as arg1 of message 17 together with the response.
        HandlerUtil.sendMessage(activity.handler, 17, this.type, 0, new FriendCircleService().addFriendCircleComment(this.userId, this.circleId, this.content, this.picPath, this.tag));
    }
}
