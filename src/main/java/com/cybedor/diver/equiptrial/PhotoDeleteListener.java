package com.cybedor.diver.equiptrial;

import com.cybedor.diver.adapter.RemoveListener;

/**
 * A photo's remove button takes it out of the report; the block hides when only the add item is
 * left.
 */
class PhotoDeleteListener implements RemoveListener {

	final WriteTrialReportActivity activity;

	PhotoDeleteListener(WriteTrialReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemove(int position) {
		activity.photoView.photos.remove(position);
		activity.photoView.refreshLayout();
		activity.updatePhotoVisibility();
	}
}
