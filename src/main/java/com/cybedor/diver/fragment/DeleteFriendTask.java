/*
 * Request task started from ContactsFragment.deleteFriend for one friend. compute calls
 * UserApi.addNote with the friend's nick name and user number. onSuccess writes that nick name as
 * the remark into the local friend, chat-list and group-chat records. It then broadcasts the
 * deletefriend action with the friend's info extra, submits an operation code and cancels one
 * notification. onFailure only shows the server's message.
 */
package com.cybedor.diver.fragment;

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
	DeleteFriendTask(ContactsFragment owner, Context context, String alert, boolean cancelable, ContactBean3 friend) {
		super(context, alert, cancelable);
		this.owner = owner;
		this.friend = friend;
	}

	final ContactsFragment owner;

	private final ContactBean3 friend;

	@Override
	public ResponseBean compute() {
		return new UserApi().addNote(friend.getNickName(), friend.getUserNo());
	}


	@Override
	public void onSuccess(ResponseBean response) {
		LocalDataDao ldd = new LocalDataDao();

		ldd.updateFriendRemark(friend.getUserNo(), friend.getNickName());
		ldd.updateChatListRemark(friend.getUserNo(), friend.getNickName());
		ldd.updateGroupChatRemark(friend.getUserNo(), friend.getNickName());

		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.deletefriend");
		intent.putExtra(TApplication.appContext.getString(R.string.friend_userno), friend.getUserInfoExtra());
		OperaSubmitter.submit("05_02");

		owner.getActivity().sendBroadcast(intent);
		// The notification id is fixed; it must equal the id used where that notification is
		// posted, or nothing is cancelled.
		new NotificationHelper().cancelNotification(owner.getActivity(), 19900523);
	}

	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.show(owner.getActivity(), response.getInfo());
	}
}
