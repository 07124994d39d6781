/*
 * Request task that deletes a friend: compute calls UserApi.addNote with an empty note and the
 * contact's userNo. onSuccess records deletedName, clears the contact's remark in the friend,
 * chat-list and group-chat tables, broadcasts the deletefriend action carrying the contact's extra
 * info, and cancels one notification; onFailure shows the response info as a toast.
 */
package com.cybedor.diver.view.contacts;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.NotificationHelper;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class DeleteFriendTask extends BaseRequestTask {

	final ContactListView owner;
	
	private final ContactBean3 contact;

	DeleteFriendTask(final ContactListView aOwner,
			final Context aContext, final String aMessage,
			final boolean aInScreen, final ContactBean3 aContact) {
		super(aContext, aMessage, aInScreen);
		
		owner = aOwner;
		contact = aContact;
	}

	@Override
	public ResponseBean compute() {
		return new UserApi()
				.addNote("", contact.getUserNo());
	}

	@Override
	public void onSuccess(final ResponseBean result) {
		// deletedName holds getUserInfoExtra, the same key that RemoveFriendTask matches when
		// removeFriend is later called.
		owner.deletedName = contact.getUserInfoExtra();

		new LocalDataDao().updateFriendRemark(contact.getUserNo(), "");
		new LocalDataDao().updateChatListRemark(contact.getUserNo(), "");
		new LocalDataDao().updateGroupChatRemark(contact.getUserNo(), "");
		
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.deletefriend");
		// The extra key is a string resource, so the receiver must read it through the same
		// resource.
		intent.putExtra(TApplication.appContext.getString(R.string.dive_dix_number),contact.getUserInfoExtra());
		OperaSubmitter.submit("05_02");
		owner.context.sendBroadcast(intent);
		// The notification id is fixed and must equal the id used when that notification was
		// posted.
		new NotificationHelper().cancelNotification(owner.context,
				19900523);
	}

	@Override
	public void onFailure(final ResponseBean result) {
		ToastUtil.show(owner.context, result.getInfo());
	}

}
