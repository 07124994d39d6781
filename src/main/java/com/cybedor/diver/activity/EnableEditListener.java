/*
 * In edit mode, a tap on the back photo frame sets isEditingDown and opens the photo chooser on
 * the toggle's activity.
 */
package com.cybedor.diver.activity;

import android.view.View;

/** 
 * 编辑状态下点击背面照片框时，打开照片选择框
 */
class EnableEditListener implements View.OnClickListener {

	final EditToggleListener toggle;

	EnableEditListener(EditToggleListener toggle) {
		this.toggle = toggle;
	}

	@Override
	public void onClick(View v) {
		toggle.activity.isEditingDown = true;
		toggle.activity.showPhotoChooser(toggle.activity);
	}

}
