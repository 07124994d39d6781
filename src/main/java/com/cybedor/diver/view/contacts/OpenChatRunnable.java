package com.cybedor.diver.view.contacts;

import android.os.Bundle;

import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * Opens the chat screen for one user. It passes a boolean extra based on the friend state stored
 * locally.
 */
class OpenChatRunnable
implements Runnable {
    final MessageListView page;
    private final String userId;

    OpenChatRunnable(MessageListView messageListView, String string) {
        this.page = messageListView;
        this.userId = string;
    }

    @Override
    public void run() {
        String string = new LocalDataDao().getFriendState(this.userId);
        Bundle bundle = new Bundle();
        // State "3" or "4" sets false, and "1" or "2" sets true. No stored state also sets true.
        // Any other value leaves the extra out.
        if (string != null) {
            if ("4".equals(string) || "3".equals(string)) {
                bundle.putBoolean(TApplication.appContext.getString(2131099802), false);
            } else if ("2".equals(string) || "1".equals(string)) {
                bundle.putBoolean(TApplication.appContext.getString(2131099802), true);
            }
        } else {
            bundle.putBoolean(TApplication.appContext.getString(2131099802), true);
        }
        ActivityNavigator.startActivityWithExtras(this.page.context, ChatActivity.class, bundle);
    }
}
