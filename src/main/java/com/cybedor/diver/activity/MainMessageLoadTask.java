package com.cybedor.diver.activity;

import android.content.SharedPreferences;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.DateUtil;

/**
 * Counts all unread messages, shows the count on the main badge and moves the check time to now.
 */
class MainMessageLoadTask extends ResponseTask {

	final MainActivity activity;
	private final String lastCheckTime;
	private final SharedPreferences preferences;

	MainMessageLoadTask(MainActivity activity, String lastCheckTime, SharedPreferences preferences) {
		this.activity = activity;
		this.lastCheckTime = lastCheckTime;
		this.preferences = preferences;
	}

	@Override
	public Response produceResponse() {
		return new LocalDataDao().getTotalUnreadCount();
	}

	@Override
	public void onResponseSuccess(Response response) {
		// The Messages tab's count (newMessageCount) totals the same rows once it loads and replaces
		// this start count on the badge, so the start count is shown alone.
		activity.baseUnreadCount = (Integer) response.getObject();
		activity.updateBadge(activity.baseUnreadCount);
		CacheStore.putValue(preferences,
				activity.getString(R.string.app_message_checked_time_val), DateUtil.currentDateTime());
	}

	@Override
	public void onResponseFailure(Response response) {
	}
}
