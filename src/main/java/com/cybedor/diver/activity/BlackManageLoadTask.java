/*
 * Background load for the black-list screen. It replaces allUsers with the friends-with-state rows
 * from LocalDataDao, copies them into shownUsers, then posts message 7 so BlackManageHandler
 * refreshes the UI on the main thread.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.CancellableTask;
import com.cybedor.diver.util.HandlerUtil;

class BlackManageLoadTask extends CancellableTask {
    
    final BlackManageActivity activity;
    
    BlackManageLoadTask(BlackManageActivity blackManageActivity) {
        activity = blackManageActivity;
    }
    
    public void run() {
        super.run();
        // Both lists are cleared first so a reload does not duplicate entries.
        activity.allUsers.clear();
        activity.shownUsers.clear();
        activity.allUsers.addAll(new LocalDataDao().getFriendsWithState());
        activity.shownUsers.addAll(activity.allUsers);
        HandlerUtil.sendMessage(activity.handler, 7);
    }
}
