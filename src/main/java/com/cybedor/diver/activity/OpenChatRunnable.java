/*
 * Builds the global chat target from the transit activity's group fields plus the stored member
 * info for a user name. It saves that target with ConfigStore, then opens ChatActivity as a single
 * group chat and finishes the transit screen. The isfriend extra follows the friend state: 3 or 4
 * gives false, 1 or 2 gives true, and a missing member id or friend state also gives true. Any
 * other state leaves the extra unset.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;

class OpenChatRunnable implements Runnable {

	private final String username;
	private final NotifacationTransitActivity activity;

	OpenChatRunnable(NotifacationTransitActivity activity, String username) {
		this.activity = activity;
		this.username = username;
	}

	@Override
	public void run() {
		final MemberInfoBean info = new LocalDataDao().getMemberInfo(username);
		// TApplication.chatObject is shared application state. It is replaced with a fresh bean so
		// that no field from an earlier chat carries over.
		TApplication.chatObject = null;
		TApplication.chatObject = new ChatObjectInfoBean();
		TApplication.chatObject.setChatObjectId(activity.groupName);
		TApplication.chatObject.setUsername(username);
		TApplication.chatObject.setPortrait(activity.groupImage);
		TApplication.chatObject.setChatType("1");
		TApplication.chatObject.setNick(activity.groupNo);
		TApplication.chatObject.setDixunNumber(activity.groupDesc);
		final Bundle bundle = new Bundle();
		bundle.putBoolean(activity.getString(R.string.label_bundle_isgroup),
				true);
		if (info.getMemberId() != null) {
			if (info.getNoteName() != null) {
				TApplication.chatObject.setNote(info.getNoteName());
			}
			if (info.getFriendState() != null) {
				if ("4".equals(info.getFriendState()) || "3".equals(info.getFriendState())) {
					bundle.putBoolean(
							activity.getString(R.string.label_bundle_isfriend),
							false);
				} else if ("2".equals(info.getFriendState()) || "1".equals(info.getFriendState())) {
					bundle.putBoolean(
							activity.getString(R.string.label_bundle_isfriend),
							true);
				}
			} else {
				bundle.putBoolean(
						activity.getString(R.string.label_bundle_isfriend),
						true);
			}
		} else {
			bundle.putBoolean(
					activity.getString(R.string.label_bundle_isfriend), true);
		}
		bundle.putBoolean(
				activity.getString(R.string.label_bundle_isgroup_singleGroup),
				true);
		ConfigStore.saveConfig(TApplication.chatObject);
		ActivityNavigator.startActivityWithExtrasAndFinish(activity,
				ChatActivity.class, bundle);
	}
}
