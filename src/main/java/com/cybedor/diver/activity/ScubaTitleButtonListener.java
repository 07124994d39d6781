/*
 * Fills a ShareInfo with a title and text from string resources only, with no URL set, and toggles
 * a new ShareDialog, so each tap builds its own panel.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ShareDialog;

/** The title's share button opens the share panel for the contest. */
class ScubaTitleButtonListener implements View.OnClickListener {
	final MissScubaActivity activity;

	ScubaTitleButtonListener(MissScubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareInfo info = new ShareInfo();
		info.setTitle(activity.getString(R.string.skip_skuba_activity));
		info.setContent(activity.getString(R.string.scuba_info));
		new ShareDialog(activity, info).toggle();
	}
}
