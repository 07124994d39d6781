/*
 * Image list tap handler. Only the item whose image path is the "add" placeholder opens the photo
 * source dialog; taps on real images do nothing.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.util.Dialogs;

class EditPostsItemClickListener implements AdapterView.OnItemClickListener {

	final EditPostsActivity activity;
	EditPostsItemClickListener(EditPostsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.images.get(position).getImagePath().equals("add")) {
			Dialogs.showPhotoSourceDialog(activity);
		}
	}

}
