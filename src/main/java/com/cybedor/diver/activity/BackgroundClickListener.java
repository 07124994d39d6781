/*
 * When the album background is tapped, shows a list dialog of options read from a string-array
 * resource. BackgroundChoiceListener receives the choice and reaches the activity through this
 * listener's activity field.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class BackgroundClickListener implements View.OnClickListener {

	final PersonalAlbumActivity activity;

	BackgroundClickListener(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String[] items = activity.getResources().getStringArray(
				R.array.choice_dialog_backgroud_array);
		Dialogs.showListDialog(activity, items, new BackgroundChoiceListener(
				this));
	}
}
