package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * The form's taps: an empty permit slot asks for a photo of that side, a filled one opens it in
 * the image browser; the gender field opens the gender choice and the languages field the
 * language picker (request 84). Only an editable form takes new values.
 */
class ItemClickListener implements View.OnClickListener {
	final CoachAuthFinishActivity activity;

	ItemClickListener(CoachAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_coach_auth_upload_permit_image) {
			activity.openImageBrowser(0);
		} else if (id == R.id.ll_coach_auth_upload_permit_image_up) {
			activity.openImageBrowser(1);
		} else if (id == R.id.ll_coach_auth_upload_permit_image_down) {
			activity.openImageBrowser(2);
		} else if (!activity.editable) {
			return;
		} else if (id == R.id.ll_coach_auth_upload_permit) {
			activity.photoType = 1;
			activity.showPhotoDialog(activity);
		} else if (id == R.id.ll_coach_auth_upload_permit_up) {
			activity.photoType = 2;
			activity.showPhotoDialog(activity);
		} else if (id == R.id.ll_coach_auth_upload_permit_down) {
			activity.photoType = 3;
			activity.showPhotoDialog(activity);
		} else if (id == R.id.et_coach_auth_upload_gender) {
			activity.showGenderPicker();
		} else if (id == R.id.et_coach_auth_upload_languages) {
			Intent intent = new Intent(activity, SelectLanguageActivity.class);
			intent.putExtra(activity.getString(R.string.data), activity.languages);
			activity.startActivityForResult(intent, 84);
		}
	}
}
