/*
 * Counts the unread new-friend entries in the local database and shows that number on the message
 * screen's title badge.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

class MessageUnreadCountTask extends ResponseTask {
    
    final MessageActivity activity;
    
    MessageUnreadCountTask(MessageActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public void onResponseSuccess(Response response) {
        int totalUnread = (Integer) response.getObject();
        // A count of zero or less hides the badge. Counts above 99 are capped in the text, so 150
        // shows "99+" and 7 shows "7".
        if (totalUnread > 0) {
            activity.titleText.setVisibility(View.VISIBLE);
        } else {
            activity.titleText.setVisibility(View.GONE);
        }
        if (totalUnread > 99) {
            activity.titleText.setText("99+"); // 超过99条显示
        } else {
            activity.titleText.setText("" + totalUnread);
        }
    }

    @Override
    public Response produceResponse() {
        LocalDataDao dao = new LocalDataDao();
        // The response is marked successful with an empty message and carries the count as its
        // payload.
        return buildResponse(true, "", dao.getUnreadNewFriendCount());
    }
    
    @Override
    public void onResponseFailure(Response response) {
        // DO NOTHING
    }
    
}
