/*
 * Background task that writes a new value into the last updateGroupInfo argument of one stored
 * group record and broadcasts it to screens, doing both only when the record exists and its
 * natural name is empty.
 */
package com.cybedor.diver.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.bean.GroupInfoBean;

class NicknameUpdateTask implements Runnable {
    final MessageDispatcher owner;
    private final String userId;
    private final String newNickname;

    NicknameUpdateTask(MessageDispatcher owner, String userId, String newNickname) {
        this.owner = owner;
        this.userId = userId;
        this.newNickname = newNickname;
    }

    @Override
    public void run() {
        LocalDataDao localDataDao = new LocalDataDao();
        GroupInfoBean existingGroup = localDataDao.getGroupDetail(userId);
        // A null record or a non-empty natural name skips both the write and the broadcast. Name,
        // description and notice are written back unchanged; only the last argument takes the new
        // value.
        if (existingGroup != null && TextUtils.isEmpty(existingGroup.getNaturalName())) {
            localDataDao.updateGroupInfo(userId, existingGroup.getNaturalName(),
                    existingGroup.getDescription(), existingGroup.getNotice(), newNickname);

            Intent refreshIntent = new Intent();
            refreshIntent.putExtra(owner.chatService.getString(R.string.update_nickname), newNickname);
            refreshIntent.setAction("com.cybedor.diver.service.ChatService.updatenickname.update.ui");
            owner.chatService.sendBroadcast(refreshIntent);
        }
    }
}
