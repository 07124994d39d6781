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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only the "add" placeholder tile opens the photo source dialog. Taps on real images do
		// nothing.
		if (activity.images.get(arg2).getImagePath().equals("add")) {
			Dialogs.showPhotoSourceDialog(activity);
		}
	}

}
