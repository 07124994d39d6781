/*
 * Runnable task that saves one friend contact to the local database through
 * LocalDataDao.saveFriend.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.db.LocalDataDao;

/**
 * 保存好友线程
 */
class SaveContactTask implements Runnable {
final ChatDispatcher host;
private final ContactBean3 contact;
 SaveContactTask(ChatDispatcher host, ContactBean3 contact){
	this.host = host;
	this.contact = contact;
}
@Override
public void run() {
			new LocalDataDao().saveFriend(contact);

}

}
