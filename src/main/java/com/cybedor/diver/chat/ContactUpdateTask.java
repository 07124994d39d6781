/*
 * Runs on SerialTaskExecutor to rewrite one stored group record. It keeps the record's name,
 * description and temp name, and places the given phone value in the fourth argument of
 * updateGroupInfo.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.bean.GroupInfoBean;

class ContactUpdateTask implements Runnable {
    final MessageDispatcher owner;
    private final String userId;
    private final String phone;

    ContactUpdateTask(MessageDispatcher owner, String userId, String phone) {
        this.owner = owner;
        this.userId = userId;
        this.phone = phone;
    }

    @Override
    public void run() {
        LocalDataDao localDataDao = new LocalDataDao();
        GroupInfoBean existingGroup = localDataDao.getGroupDetail(userId);
        localDataDao.updateGroupInfo(userId, existingGroup.getNaturalName(),
                existingGroup.getDescription(), phone, existingGroup.getTempName());
    }
}
