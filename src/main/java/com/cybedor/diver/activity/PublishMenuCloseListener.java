package com.cybedor.diver.activity;

import android.view.View;
import android.widget.PopupWindow;

/** The publish menu's next closes it, back to writing. */
class PublishMenuCloseListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;
	final PopupWindow popup;

	PublishMenuCloseListener(SendDiverBlogActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
