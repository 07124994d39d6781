/*
 * Click handler for a row's action area that acts only on items whose type is "0". It switches the
 * item to "1", refreshes the adapter so the row shows its waiting label, and starts the owner's
 * upload task for that position.
 */
package com.cybedor.diver.contacts;

import android.view.View;

import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.util.CryptoUtils;

/**
 * 发送点击事件
 * 
 *
 */
class ApproveClickListener implements View.OnClickListener {

	final FriendItemView owner;

	private final QuestionBean friend;

	private final int position;

	ApproveClickListener(FriendItemView owner,
			QuestionBean friend, int position) {
		super();
		this.owner = owner;
		this.friend = friend;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (friend.getType().equals("0")) {
			friend.setType("1");
			owner.adapter.notifyDataSetChanged();
			// Arguments map by position onto runFriendTask: the image field becomes ids, themeInfo
			// becomes address, type is "1", and the MD5 of the bean's string form becomes theme.
			owner.runFriendTask(friend.getImg(), friend.getUserNo(),
					friend.getQuestionContent(), friend.getThemeInfo(), "1",
					position, CryptoUtils.md5(friend.toString()));
		}
	}
}
