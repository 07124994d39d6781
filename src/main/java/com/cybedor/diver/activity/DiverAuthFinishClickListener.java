/*
 * Dispatches taps on the auth finish page by view id. The org and level fields open their pickers
 * and the retry button opens the date picker. The photo views open the image browser or the photo
 * chooser, and the commit button submits.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

/**
 * 认证完成页的点击事件监听器
 */
class DiverAuthFinishClickListener implements View.OnClickListener {

	final DiverAuthFinishActivity activity;
	
	DiverAuthFinishClickListener(DiverAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.org_text:
			activity.showOrgPicker();
			break;
		case R.id.level_text:
			activity.showLevelPicker();
			break;
		case R.id.retry_btn:
			activity.showDatePicker();
			break;
		case R.id.diver_info_page_rl_up_phco:
			// The browser opens only after authInfo is loaded. Index 0 belongs to the up view and
			// index 1 to the down view.
			if (activity.authInfo != null) {
				activity.openImageBrowser(0);
			}
			break;
		case R.id.diver_info_page_rl_down_phco:
			if (activity.authInfo != null) {				
				activity.openImageBrowser(1);
			}
			break;
		case R.id.diver_info_page_ll_up_photobox:
			// isEditingDown tells the shared chooser which side the picked photo replaces. Opening
			// the chooser already marks the form changed, even if nothing is then picked.
			activity.isEditingDown = false;
			activity.showPhotoChooser(activity);
			activity.photoChanged = true;
			break;
		case R.id.diver_info_page_ll_down_photobox:
			activity.isEditingDown = true;
			activity.showPhotoChooser(activity);
			activity.photoChanged = true;
			break;
		case R.id.diver_info_page_btn_commit:
			// Sends the form once both permit photos are there, as the title's Done does.
			if (activity.validatePhotos()) {
				// editable is cleared before the submit starts.
				activity.editable = false;
				activity.submitAuth();
			}
			break;
		default:
			break;
		}
	}

}
