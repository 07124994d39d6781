package com.cybedor.diver.activity;

import android.view.View;
import android.widget.PopupWindow;

/** The menu's follow asks the author to be a friend and closes the menu. */
class MenuFollowClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;
	final PopupWindow popup;

	MenuFollowClickListener(DiverBlogsDetailsActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		activity.addFriend(activity.blog, activity.position, activity.followIcon);
	}
}
