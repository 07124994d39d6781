/*
 * Deletes a friend's local data by jid with four DAO calls, then posts message 5 so that the
 * handler's case 5 can switch the screen to the non-friend state.
 */
package com.cybedor.diver.activity;

import android.os.Message;

import com.cybedor.diver.db.LocalDataDao;

class MemberInfoSaveRunnable implements Runnable {
    
    MemberInfoSaveRunnable(MemberInfoActivity memberInfoActivity, String jid) {
        activity = memberInfoActivity;
        this.jid = jid;
    }

    @Override
    public void run() {
        LocalDataDao user = new LocalDataDao();
        // 删除聊天记录
        user.deleteChatByObjectId(jid);

        // 删除聊天列表
        user.deleteChatListItem(jid);

        // 删除待定列表
        user.deleteNewFriend(jid);

        // 更新好友列表
        user.deleteFriendByJid(jid);

        // The message is sent only after all four deletions have returned.
        Message msg = activity.handler.obtainMessage();
        msg.what = 5;
        activity.handler.sendMessage(msg);
    }

    final MemberInfoActivity activity;
    private final String jid;
}
