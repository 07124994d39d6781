/*
 * Writes the given friend state for the member's jid to the local database and sends no message
 * back to the screen.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;

class MemberInfoUpdateRunnable implements Runnable {
    
    MemberInfoUpdateRunnable(MemberInfoActivity activity, String state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        LocalDataDao dao = new LocalDataDao();
        dao.updateFriendState(activity.member.getJid(), state);
    }

    final MemberInfoActivity activity;
    private final String state;
}
