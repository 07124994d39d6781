package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;

/**
 * Writes the given state for the member's jid to the local store; posts no result.
 */
class MemberInfoUpdateRunnable implements Runnable {
    
    MemberInfoUpdateRunnable(MemberInfoActivity memberinfoactivity, String arg2) {
        activity = memberinfoactivity;
        extraValue = arg2;
    }

    @Override
    public void run() {
        LocalDataDao dao = new LocalDataDao();
        dao.updateFriendState(activity.member.getJid(), extraValue);
    }

    final MemberInfoActivity activity;
    private final String extraValue;
}
