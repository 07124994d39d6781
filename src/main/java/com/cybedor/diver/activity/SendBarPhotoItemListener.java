package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.util.IntentUtil;

/** The add tile of the photo post's grid opens the photo picker (request 29). */
class SendBarPhotoItemListener implements AdapterView.OnItemClickListener {

	final SendBarPhotoActivity activity;

	SendBarPhotoItemListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("add".equals(activity.photosView.photos.get(position).getUrl())) {
			IntentUtil.startActivityForResult(activity, SelectPhotoActivity.class, 29);
		}
	}
}
