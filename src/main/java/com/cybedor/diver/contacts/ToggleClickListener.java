/*
 * Click handler for a post's content area that toggles the like. An item with isLove 1 sends type
 * "0" and any other sends type "1", both with method "1" and uid "2", through the owner's
 * runFriendAction.
 */
package com.cybedor.diver.contacts;

import android.view.View;

import com.cybedor.diver.bean.QuestionBean;

class ToggleClickListener implements View.OnClickListener {
	final FriendItemView owner;

	private final QuestionBean friend;

	private final int position;

	ToggleClickListener(FriendItemView owner,
			QuestionBean friend, int position) {
		super();
		this.owner = owner;
		this.friend = friend;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (friend.getIsLove() == 1) {
			owner.runFriendAction("0", friend.getQuestionId(), "1", "2",
					friend, position);
		} else {
			owner.runFriendAction("1", friend.getQuestionId(), "1", "2",
					friend, position);
		}
	}
}
