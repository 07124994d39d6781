/*
 * Runnable task that saves a shared item as a local push message of type "0". It copies content,
 * URL and title from the params map and stamps the current time.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.bean.PushMessage;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.DateUtil;

import java.util.Map;

class ShareRecordTask implements Runnable {
final ChatDispatcher host;
private final Map params;
 ShareRecordTask(ChatDispatcher host, Map params){
	this.host = host;
	this.params = params;
}
@Override
public void run() {
	PushMessage pushMessage = new PushMessage();
	pushMessage.setType("0");
	// A missing key leaves the field null, and a non-String value makes the cast throw.
	pushMessage.setContent((String)params.get("content"));
	pushMessage.setUrl((String)params.get("url"));
	pushMessage.setTitle((String)params.get("title"));
	pushMessage.setTime(DateUtil.currentDateTime());
	new LocalDataDao().savePushMessage(pushMessage);
}

}
