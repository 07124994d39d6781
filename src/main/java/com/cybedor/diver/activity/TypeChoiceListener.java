package com.cybedor.diver.activity;

import android.content.DialogInterface;

import com.cybedor.diver.R;

/**
 * The picked shop type shows in its row and is sent as its place in the list ("0" the first).
 */
class TypeChoiceListener implements DialogInterface.OnClickListener {

	final ShopAuthFinishActivity activity;

	TypeChoiceListener(ShopAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.typeText.setText(activity.getResources().getStringArray(R.array.shop_type)[which]);
		activity.chosenShopType = String.valueOf(which);
		activity.dataChanged = true;
	}
}
