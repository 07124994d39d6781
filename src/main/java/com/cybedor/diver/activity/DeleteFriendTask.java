/*
 * Background task that deletes the stored chat records and the chat-list entry for userJid, then
 * sends message 40 to the activity's handler so the success can be reported on the main thread.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.CancellableTask;
import com.cybedor.diver.util.HandlerUtil;

class DeleteFriendTask extends CancellableTask {
    final ChatFriendInfoActivity activity;

    DeleteFriendTask(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        LocalDataDao db = new LocalDataDao();
        db.deleteChatByObjectId(activity.userJid);
        db.deleteChatListItem(activity.userJid);
        HandlerUtil.sendMessage(activity.handler, 40);
    }
}
