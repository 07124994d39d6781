package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

/**
 * The photo chooser's album button: picks an image from the gallery. The result arrives with
 * request code 11, which the activity crops like a camera shot.
 */
class PickAlbumClickListener implements View.OnClickListener {

	final DiverAuthFinishActivity activity;

	PickAlbumClickListener(final DiverAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 11);
	}
}
