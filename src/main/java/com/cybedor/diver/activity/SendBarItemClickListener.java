/*
 * Opens SelectPhotoActivity under request code 29 only when the tapped grid item is the "add"
 * entry, which it finds by its thumb path. Taps on real photos do nothing here.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.util.ActivityNavigator;

class SendBarItemClickListener implements AdapterView.OnItemClickListener {

	final SendBarActivity activity;

	SendBarItemClickListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// isEmpty rules out a null or empty path before equals is called. The position indexes
		// photos directly, so each grid item must match one list entry.
		if (!TextUtils.isEmpty(activity.photosView.photos.get(position)
				.getThumPath())
				&& activity.photosView.photos.get(position).getThumPath()
						.equals("add")) {
			ActivityNavigator.startActivityForResult(activity,
					SelectPhotoActivity.class, 29);
		}
	}

}
