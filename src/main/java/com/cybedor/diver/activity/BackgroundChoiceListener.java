/*
 * Handles the choice made in the album background list dialog. Only item 0 acts, by opening
 * AlbumCoverActivity with a cover path, and the dialog is dismissed whatever was chosen.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class BackgroundChoiceListener implements DialogListener {

	private final BackgroundClickListener listener;

	BackgroundChoiceListener(BackgroundClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		switch (which) {
		case 0:
			final Bundle cover = new Bundle();
			// A null or empty saved cover falls back to AlbumCoverActivity.defaultCoverPath, so
			// the cover extra is always set when item 0 is picked.
			if (TextUtils.isEmpty(TApplication.userInfo.getAlbumCover()))
				cover.putString(
						listener.activity
								.getString(R.string.label_bundle_cover),
						AlbumCoverActivity.defaultCoverPath);
			else
				cover.putString(
						listener.activity
								.getString(R.string.label_bundle_cover),
						TApplication.userInfo.getAlbumCover());
			ActivityNavigator.startActivityWithExtras(
					listener.activity, AlbumCoverActivity.class, cover);
			break;
		}
		dialog.dismiss();
	}
}
