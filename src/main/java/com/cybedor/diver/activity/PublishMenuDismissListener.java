/*
 * Dismisses only the PopupWindow it was built with, the same action as the menu's back and next
 * buttons, so the blog's contents are left unchanged.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.PopupWindow;

/** A tap beside the publish menu closes it. */
class PublishMenuDismissListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;
	final PopupWindow popup;

	PublishMenuDismissListener(SendDiverBlogActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
