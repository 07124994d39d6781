package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

/** The photo dialog's album button: an image picked from the gallery comes back as request 11. */
class CoachAlbumClickListener implements View.OnClickListener {
	final CoachAuthFinishActivity activity;

	CoachAlbumClickListener(CoachAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 11);
	}
}
