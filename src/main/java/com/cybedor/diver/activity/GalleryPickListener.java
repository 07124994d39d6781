package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

/** The chooser's album picks a photo for the cover (request 103) or the block picked (104). */
class GalleryPickListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	GalleryPickListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tipDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, activity.pickIndex < 0 ? 103 : 104);
	}
}
