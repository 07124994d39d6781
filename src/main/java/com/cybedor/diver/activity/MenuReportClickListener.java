package com.cybedor.diver.activity;

import android.view.View;
import android.widget.PopupWindow;
import com.cybedor.diver.R;

/** The menu's report sends the blog's report (the menu closes when it is sent). */
class MenuReportClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;
	final PopupWindow popup;

	MenuReportClickListener(DiverBlogsDetailsActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		activity.reportBlog(activity.getString(R.string.title_report), popup);
	}
}
