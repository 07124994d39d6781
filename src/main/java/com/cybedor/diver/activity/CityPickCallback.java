/*
 * Applies a choice from a picker dialog to DiverAuthFinishActivity: shows the chosen text, stores
 * the level number and a name in the current language, then closes the dialog and marks the form
 * changed.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * 等级选择回调
 */
class CityPickCallback implements DialogListener {

	final DiverAuthFinishActivity activity;
	
	CityPickCallback(final DiverAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int position, Object value) {
		activity.levelText.setText(value.toString());
		// position indexes levelList, so the dialog's items must be in that list's order.
		activity.levelNo = activity.levelList.get(position).getLevelNo();
		if (ApiClient.currentLanguage().equals("zh")) {
			activity.remarkValue = activity.levelList.get(position).getNameZh();
		} else {
			activity.remarkValue = activity.levelList.get(position).getNameEn();
		}
		
		dialog.dismiss();
		activity.photoChanged = true;
	}

}
