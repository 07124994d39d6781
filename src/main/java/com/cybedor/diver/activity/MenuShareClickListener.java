/*
 * Builds a ShareInfo from the blog held by the details screen and opens the share dialog with it.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.PopupWindow;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ShareDialog;

/** The menu's share opens the share panel with the blog's title, text and cover. */
class MenuShareClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;
	final PopupWindow popup;

	MenuShareClickListener(DiverBlogsDetailsActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// The menu popup is dismissed first, so the share panel opens over the details screen
		// rather than over the menu.
		popup.dismiss();
		ShareInfo info = new ShareInfo();
		info.setId(activity.blog.getId());
		// The blog's subtitle serves as the shared title; the content and cover URL fill the text
		// and image.
		info.setTitle(activity.blog.getSubtitle());
		info.setContent(activity.blog.getContent());
		info.setImageUrl(activity.blog.getCoverUrl());
		new ShareDialog(activity, info).toggle();
	}
}
