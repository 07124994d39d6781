/*
 * Click handler that finishes the DiverCompetitionActivity it holds, which returns the user to the
 * screen below it.
 */
package com.cybedor.diver.activity;

import android.view.View;

/** The title's back button closes the competitions. */
class CompetitionBackClickListener implements View.OnClickListener {
	final DiverCompetitionActivity activity;

	CompetitionBackClickListener(DiverCompetitionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
