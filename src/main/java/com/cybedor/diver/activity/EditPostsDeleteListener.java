/*
 * Removes the image at the given position from the editor's shared image list and notifies the
 * adapter so its views update.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.adapter.RemoveListener;

class EditPostsDeleteListener implements RemoveListener {

	final EditPostsActivity activity;
	EditPostsDeleteListener(EditPostsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemove(int position) {
		activity.images.remove(position);
		activity.adapter.notifyDataSetChanged();
	}

}
