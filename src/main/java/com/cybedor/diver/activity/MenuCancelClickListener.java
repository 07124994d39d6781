/*
 * Closes the blog details menu popup when its cancel item is tapped. Only the popup is touched,
 * although the activity is held like in the other menu listeners.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.PopupWindow;

/** The menu's cancel closes it. */
class MenuCancelClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;
	final PopupWindow popup;

	MenuCancelClickListener(DiverBlogsDetailsActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
