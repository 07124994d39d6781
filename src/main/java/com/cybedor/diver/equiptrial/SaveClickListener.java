package com.cybedor.diver.equiptrial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * No request of this project stores a shop's info, so the save hands the shop's name, phone and
 * address back to the opener under the keys the screen was opened with, and closes.
 */
class SaveClickListener implements View.OnClickListener {

	final ShowShopInfoManageActivity activity;

	SaveClickListener(ShowShopInfoManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra(activity.getString(R.string.bundle_key_shop_name),
				activity.nameEdit.getText().toString());
		data.putExtra(activity.getString(R.string.bundle_key_phone),
				activity.contactEdit.getText().toString());
		data.putExtra(activity.getString(R.string.bundle_key_address),
				activity.addressEdit.getText().toString());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
