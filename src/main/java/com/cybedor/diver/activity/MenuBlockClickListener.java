package com.cybedor.diver.activity;

import android.view.View;
import android.widget.PopupWindow;
import com.cybedor.diver.task.TaskExecutor;

/** The menu's block hides the author's blogs from the user, or shows them again. */
class MenuBlockClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;
	final PopupWindow popup;

	MenuBlockClickListener(DiverBlogsDetailsActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		TaskExecutor.execute(new BlockTask(activity, popup));
	}
}
