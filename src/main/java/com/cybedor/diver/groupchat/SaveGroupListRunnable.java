/*
 * Writes the full, unfiltered allMembers list to the local database, not the search-filtered
 * members list.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.db.LocalDataDao;

class SaveGroupListRunnable implements Runnable {
    final GroupActivity activity;

    SaveGroupListRunnable(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new LocalDataDao().saveGroupList(activity.allMembers);
    }
}
