/*
 * Looks up the locally stored friend record, using memberId as the username, and posts it to the
 * handler as message 2. There it is merged into the shown member, or its jid and note name are
 * copied.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

class MemberInfoMessageRunnable implements Runnable {

    final MemberInfoActivity activity;
    
    
    MemberInfoMessageRunnable(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void run() {
        LocalDataDao dao = new LocalDataDao();
        MemberInfoBean friendInfoBean = dao.getFriendInfoByUsername(activity.memberId);
        HandlerUtil.sendMessage(activity.handler, 2, friendInfoBean);
    }

}
