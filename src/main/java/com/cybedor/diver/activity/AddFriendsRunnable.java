/*
 * For each enabled entry in the activity's recommendItems, builds a ConfigBean from that user's
 * fields and saves it as a new friend through LocalDataDao.saveNewFriend. It then broadcasts the
 * ChatService addfriend action carrying the user's userNo. The list is read directly by index from
 * the activity during the run.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.UserBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

/**
 * 在数据库插入添加的好友信息的后台任务
 */
class AddFriendsRunnable implements Runnable {

	/**
	 * The activity whose recommendItems list is read for the whole run.
	 */
	final RecommendActivity activity;

	AddFriendsRunnable(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A null or empty list skips all work, so no row is saved and no broadcast is sent.
		if (this.activity.recommendItems != null && this.activity.recommendItems.size() > 0) {
			for (int i = 0; i < this.activity.recommendItems.size(); i++) {
				UserBean item = this.activity.recommendItems.get(i);
				// Only items with the enabled flag set are saved and announced; the others are
				// passed over.
				if (item.getEnabled()) {
					ConfigBean config = new ConfigBean();
					// The first four setters take fixed literals and the rest copy item fields.
					// The password field gets userNo joined to XmppConnectionManager.domain() by
					// '@', so userNo 1001 gives "1001@" followed by the domain.
					config.setLastLoginTime("4");
					config.setLanguage("1");
					config.setCookie("1");
					config.setUserKey(ConfigBean.TYPE_ONE);
					config.setAccount(item.getUserId());
					config.setPassword(item.getUserNo() + "@" + XmppConnectionManager.domain());
					config.setSessionKey(item.getNickName());
					config.setDeviceToken(item.getPortrait());
					config.setVersion(item.getPhone());
					config.setSecret(item.getStatus());
					config.setPhone(item.getUserNo());
					config.setEmail(item.getUserNo());
					new LocalDataDao().saveNewFriend(config);
					// 发送广播通知ChatService服务
					Intent intent = new Intent();
					intent.setAction("com.cybedor.diver.service.ChatService.addfriend");
					// The extra's key is the R.string.username resource text, and its value is the
					// same item's userNo, read again from the list by index.
					intent.putExtra(TApplication.appContext.getString(R.string.username), this.activity.recommendItems.get(i).getUserNo());
					TApplication.appContext.sendBroadcast(intent);
				}
			}
			
		}

	}

}
