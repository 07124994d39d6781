package com.cybedor.diver.activity;

import android.view.View;

/** The title's back menu closes the player's page. */
class BackMenuListener implements View.OnClickListener {
	final DiverPlayerDetailsActivity activity;

	BackMenuListener(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
