package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.util.BitmapDrawableUtil;

class BuildSelectionRunnable implements Runnable {

	final SelectPhotoActivity activity;

	BuildSelectionRunnable(SelectPhotoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		/**
		 * 在子线程中进行图像合并操作，并得到最后的结果
		 * 
		 */
		activity.currentName = "";
		// Same comma-joined format as SubmitSelectionListener, e.g. "p1,p2".
		for (Integer k : activity.selectedPaths.keySet()) {
			if (TextUtils.isEmpty(activity.currentName)) {
				activity.currentName += activity.selectedPaths.get(k);
			} else {
				activity.currentName += ("," + activity.selectedPaths
						.get(k));
			}
		}

		String fileS = new BitmapDrawableUtil().process(activity.currentName);

		// Sent as what 0, the only code SelectPhotoResultHandler handles, so the UI work runs
		// there.
		activity.handler.obtainMessage(0, fileS).sendToTarget();
	}

}
