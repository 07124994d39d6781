/*
 * Starts a DeleteBlogTask through TaskExecutor and passes the popup along with the activity.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.PopupWindow;
import com.cybedor.diver.task.TaskExecutor;

/** The menu's delete deletes the user's own blog. */
class DeleteBlogClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;
	/**
	 * The popup is not closed here; the task dismisses it only once the delete succeeds.
	 */
	final PopupWindow popup;

	DeleteBlogClickListener(DiverBlogsDetailsActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		TaskExecutor.execute(new DeleteBlogTask(activity, popup));
	}
}
