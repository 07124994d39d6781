/*
 * Lets the user take a photo and then preview it. The capture text starts the camera through its
 * listener, and onActivityResult chains the camera result (request 10) into ImagePreviewActivity
 * (request 15). When the preview returns OK, its result is handed back to this activity's caller
 * and this activity finishes.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;

/**
 * @ClassName: HistoryRecordActivity
 * @Description: 潜水记录
 */
public class HistoryRecordActivity extends BaseBroadcastActivity {
	
	private TitleView	titleView;
	private TextView	captureText;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_history_record;
	}

	@Override
	protected void initViews() {
		titleView = ((TitleView) this.findViewById(R.id.tv_title));
		captureText = ((TextView) this.findViewById(R.id.tv_capture));
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.title_capture));
	}
	
	@Override
	protected void initData() {
		titleView.showBackBtn();
		captureText.setOnClickListener(new CameraCaptureListener2(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For an OK camera result, a new photo name is made from the current time in milliseconds
		// plus ".jpg" and stored in the shared AppConfig.photoName before the preview opens. The
		// history flag tells the preview that it was opened from here.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			Bundle bundle = new Bundle();
			AppConfig.photoName = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.pamars_key_imageurl), AppConfig.CAMERA_IMAGE_PATH);
			bundle.putString(getString(R.string.pamars_key_imageid), AppConfig.photoName);
			bundle.putBoolean(getString(R.string.history_key), true);
			ActivityNavigator.startActivityForResultWithExtras(this, ImagePreviewActivity.class, bundle, 15);
		} else if (requestCode == 15 && resultCode == RESULT_OK) {
			// The preview's result Intent is passed on unchanged to this activity's caller.
			this.setResult(RESULT_OK, data);
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
