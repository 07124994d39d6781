/*
 * In edit mode, a tap on the front photo frame clears isEditingDown and opens the photo chooser on
 * the toggle's activity.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * 编辑状态下点击正面照片框时，打开照片选择框
 */
class DisableEditListener implements View.OnClickListener {

	final EditToggleListener toggle;

	DisableEditListener(EditToggleListener toggle) {
		this.toggle = toggle;
	}
	
	@Override
	public void onClick(View v) {
		toggle.activity.isEditingDown = false;
		toggle.activity.showPhotoChooser(toggle.activity);
	}

}
