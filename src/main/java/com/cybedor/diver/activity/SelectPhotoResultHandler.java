package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.R;
import com.cybedor.diver.task.LoadingDialogHelper;

/**
 * Handles only what 0, which BuildSelectionRunnable posts with the merged image path in obj; other
 * codes are ignored.
 */
class SelectPhotoResultHandler extends Handler {

	final SelectPhotoActivity activity;

	SelectPhotoResultHandler(SelectPhotoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 图像已经生成完毕
			LoadingDialogHelper.dismissDialog();
			String imagePath = (String) msg.obj;
			Intent i = new Intent();
			i.putExtra(activity.getString(R.string.photo_image_result_key),
					imagePath);

			// The search text is returned only while the search field is visible.
			if (activity.searchEdit.isShown()) {
				i.putExtra(activity.getString(R.string.photo_result_find_key),
						activity.searchEdit.getText().toString());
			}

			activity.setResult(Activity.RESULT_OK, i);
			activity.finish();
			break;
		}
	}
}
