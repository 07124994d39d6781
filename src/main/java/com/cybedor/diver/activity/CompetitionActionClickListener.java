/*
 * Click handler for DiverCompetitionActivity that starts MissScubaActivity with an explicit
 * intent. The intent carries no extras, so the screen it opens gets no data from here.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

/** The competition news image opens the contest's page. */
class CompetitionActionClickListener implements View.OnClickListener {
	final DiverCompetitionActivity activity;

	CompetitionActionClickListener(DiverCompetitionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MissScubaActivity.class));
	}
}
