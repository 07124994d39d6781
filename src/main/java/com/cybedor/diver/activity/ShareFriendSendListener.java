/*
 * Turns the checked friend into the chat target and opens the chat. It fills
 * TApplication.serviceUser from the contact, saves it through ConfigStore and starts ChatActivity
 * on a cleared task, attaching the share data when the activity hasShareInfo. With no selection it
 * only shows an error toast.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class ShareFriendSendListener implements View.OnClickListener {
	final ShareFriend activity;
	
	ShareFriendSendListener(ShareFriend activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Collects the friends that are values in selectedMap, as the list shows them checked.
		// ShareFriendItemClickListener keeps at most one.
		ArrayList<ContactBean3> list = new ArrayList<ContactBean3>();
		for( int i=0; i<activity.friends.size(); i++ ){
			if ( activity.adapter.selectedMap.containsValue(activity.friends.get(i)) ){
				list.add(activity.friends.get(i));
			}
		}
		if ( list.size() == 0 ){
			ToastUtil.showShort(activity, activity.getString(R.string.share_send_billboard_err));
		} else {
			ContactBean3 bean = new ContactBean3();
			// Only the first selected friend is used, and the freshly built ContactBean3 is
			// discarded right away.
			bean = list.get(0);
			// A friend with an empty user info extra opens no chat, but the activity still
			// finishes below.
			if (bean != null && !TextUtils.isEmpty(bean.getUserInfoExtra())) {
				// Account "4000" also calls initServiceContact with the nickname before the chat
				// target is built.
				if (bean.getAccount().equals("4000")) {
					ConfigStore.initServiceContact(activity, bean.getNickName());
				}
				TApplication.serviceUser = new ChatObjectInfoBean();
				TApplication.serviceUser.setChatObjectId(bean.getUserInfoExtra());
				// The note is set only when a note name exists, so an empty note name does not
				// overwrite it.
				if (!TextUtils.isEmpty(bean.getNoteName()))
					TApplication.serviceUser.setNote(bean.getNoteName());
				TApplication.serviceUser.setNick(bean.getNickName());
				TApplication.serviceUser.setUsername(bean.getAccount());
				TApplication.serviceUser.setDixunNumber(bean.getUserNo());
				TApplication.serviceUser.setChatType("1");
				TApplication.serviceUser.setPortrait(bean.getPortrait());
				ConfigStore.saveConfig(TApplication.serviceUser);
				Bundle extras = new Bundle();
				// Without share info the extras stay empty. With it, key_has_ticket is false,
				// "isShare" is marked and shareInfo is passed under otherInfo.
				if (activity.hasShareInfo ) {
					extras.putBoolean(activity.getString(R.string.key_has_ticket), false);
					extras.putString("isShare","isShare");
					extras.putSerializable(activity.getString(R.string.otherInfo), activity.shareInfo);
				}
				ActivityNavigator.startActivityClearTaskWithExtras(activity, ChatActivity.class,extras);
			}
			activity.finish();
		}
	}
}
