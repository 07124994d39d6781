/*
 * Opens ChatActivity from the page's context with one boolean friend-type extra, chosen from the
 * friend state that LocalDataDao stores for userId. run reads the state, fills the Bundle and then
 * starts the activity.
 */
package com.cybedor.diver.view.contacts;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class OpenChatRunnable
implements Runnable {
    final MessageListView page;
    private final String userId;

    OpenChatRunnable(MessageListView messageListView, String userId) {
        this.page = messageListView;
        this.userId = userId;
    }

    @Override
    public void run() {
        String friendState = new LocalDataDao().getFriendState(this.userId);
        Bundle bundle = new Bundle();
        // States "3" and "4" put false, and states "1" and "2" put true. A null state also puts
        // true, while any other value leaves the extra out of the Bundle.
        if (friendState != null) {
            if ("4".equals(friendState) || "3".equals(friendState)) {
                bundle.putBoolean(TApplication.appContext.getString(R.string.intent_key_friend_type), false);
            } else if ("2".equals(friendState) || "1".equals(friendState)) {
                bundle.putBoolean(TApplication.appContext.getString(R.string.intent_key_friend_type), true);
            }
        } else {
            bundle.putBoolean(TApplication.appContext.getString(R.string.intent_key_friend_type), true);
        }
        ActivityNavigator.startActivityWithExtras(this.page.context, ChatActivity.class, bundle);
    }
}
