/*
 * Long-pressing the post text opens a one-item list dialog with the first entry of the copy_post
 * array, handled by ClipboardCopyListener. It also makes the text view non-focusable and reports
 * the press as not consumed.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class PostLongClickListener implements View.OnLongClickListener {

	PostLongClickListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public boolean onLongClick(final View view) {
		final String displayTexts[] = { activity.getResources().getStringArray(
				R.array.copy_post)[0] };
		Dialogs.showListDialog(activity, displayTexts,
				new ClipboardCopyListener(this));
		activity.contentText.setFocusable(false);
		return false;
	}
}
