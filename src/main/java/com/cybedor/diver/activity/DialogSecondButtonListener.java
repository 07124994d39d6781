package com.cybedor.diver.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * The photo dialog's second button picks the licence photo from the album (request 11).
 */
class DialogSecondButtonListener implements View.OnClickListener {

	final ShopAuthFinishActivity activity;

	DialogSecondButtonListener(ShopAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
	}
}
