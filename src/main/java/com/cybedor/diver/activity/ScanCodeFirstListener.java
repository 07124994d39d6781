/*
 * Starts the ZXing CaptureActivity for a result under request code 0, so the scan result returns
 * to ActivityScanCode's onActivityResult.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

import com.zxing.activity.CaptureActivity;

class ScanCodeFirstListener implements View.OnClickListener {

	private final ActivityScanCode activity;

	ScanCodeFirstListener(ActivityScanCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
