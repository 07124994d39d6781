/*
 * Click handler for a row's add-friend button: when the network is connected it passes the bound
 * item, its position, and the owner's add button and added label to FriendItemView.addFriend.
 * Otherwise it only shows the network-disabled toast.
 */
package com.cybedor.diver.contacts;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HttpRequester;
import com.cybedor.diver.util.ToastUtil;

/**
 * 加好友点击事件
 * 
 *
 */
class AddFriendClickListener implements View.OnClickListener {

	final FriendItemView owner;

	private final QuestionBean friend;

	private final int position;

	AddFriendClickListener(FriendItemView owner,
			QuestionBean friend, int position) {
		super();
		this.owner = owner;
		this.friend = friend;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (new HttpRequester()
				.isNetworkConnected(TApplication.appContext)) {
			owner.addFriend(friend, position, owner.addButton,
					owner.addedLabel);
		} else {
			ToastUtil.show(owner.context,
					owner.context.getString(R.string.network_disabled));
		}
	}
}
