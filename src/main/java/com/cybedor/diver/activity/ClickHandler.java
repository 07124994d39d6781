package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * The certification's rows: the photo opens the photo dialog while the form is open for changes
 * and the photo browser otherwise; the type row opens the type picker, the language row the
 * language picker (request 84) with the languages held, and the name and contact rows put the
 * cursor in their boxes, while the form is open.
 */
class ClickHandler implements View.OnClickListener {

	final ShopAuthFinishActivity activity;

	ClickHandler(ShopAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.aty_shop_auth_finish_add_photo_layout || id == R.id.aty_shop_auth_finish_photo_view_layout) {
			if (activity.editable) {
				activity.selectMode = 1;
				activity.showActionDialog(activity);
			} else if (id == R.id.aty_shop_auth_finish_photo_view_layout) {
				activity.showPhotoBrowser(0);
			}
		} else if (!activity.editable) {
			return;
		} else if (id == R.id.aty_shop_auth_finish_type_layout) {
			activity.showTypePicker();
		} else if (id == R.id.aty_shop_auth_finish_name_layout) {
			activity.findViewById(R.id.aty_shop_auth_finish_name_edit).requestFocus();
		} else if (id == R.id.aty_shop_auth_finish_contact_layout) {
			activity.findViewById(R.id.aty_shop_auth_finish_contact_edit).requestFocus();
		} else if (id == R.id.aty_shop_auth_finish_language_layout) {
			Intent intent = new Intent(activity, SelectLanguageActivity.class);
			intent.putExtra(activity.getString(R.string.data), activity.languageList);
			activity.startActivityForResult(intent, 84);
		}
	}
}
