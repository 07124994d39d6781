package com.cybedor.diver.equiptrial;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.util.Dialogs;

/**
 * The add item of the report's photos offers the camera (request 10) or the album (29).
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final WriteTrialReportActivity activity;

	PhotoItemClickListener(WriteTrialReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("add".equals(activity.photoView.photos.get(position).getThumPath())) {
			Dialogs.showPhotoSourceDialog(activity);
		}
	}
}
