/*
 * Reads the friend state for a user number from the local database and stores the matching
 * relationType on the activity before notifying its handler.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

/**
 * Maps the stored friend state for userNo to a relationType and posts it as message 11.
 */
class MemberInfoStatusRunnable implements Runnable {
    
    MemberInfoStatusRunnable(MemberInfoActivity memberInfoActivity, String userNo) {
        activity = memberInfoActivity;
        this.userNo = userNo;
    }

    @Override
    public void run() {
        LocalDataDao dao = new LocalDataDao();
        String status = dao.getFriendStateByUserNo(userNo);
        // Empty or "5" gives 1, "1" gives 2, "2" gives 6, "3" gives 7 and "4" gives 8; any other
        // text leaves relationType unchanged.
        if (TextUtils.isEmpty(status)) {
            activity.relationType = 1;
        } else if ("5".equals(status)) {
            activity.relationType = 1;
        } else if ("1".equals(status)) {
            activity.relationType = 2;
        } else if ("2".equals(status)) {
            activity.relationType = 6;
        } else if ("3".equals(status)) {
            activity.relationType = 7;
        } else if ("4".equals(status)) {
            activity.relationType = 8;
        }
        // The field is written before the message is sent, so the handler's case 11 reads the new
        // value.
        HandlerUtil.sendMessage(activity.handler, 11, activity.relationType);
    }

    final MemberInfoActivity activity;
    private final String userNo;
}
