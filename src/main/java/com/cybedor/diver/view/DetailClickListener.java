/*
 * Click handler for a choice dialog: it opens the detail screen that matches a numeric type code,
 * passes the item id as an extra, and then closes the dialog.
 */
package com.cybedor.diver.view;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ActivityDetailsActivity;
import com.cybedor.diver.activity.DiverPlaceDetailActivity;
import com.cybedor.diver.activity.DiverShopDetailActivity;
import com.cybedor.diver.activity.DiverTourDetailActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class DetailClickListener implements View.OnClickListener {

	final ChoiceDialog dialog;
	private final String itemId;
	private final String type;
	
	DetailClickListener(ChoiceDialog dialog, String itemId, String type) {
		this.dialog = dialog;
		this.itemId = itemId;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		final Bundle args = new Bundle();
		// The id goes under the key read from the CONF_KEY_ITEM_ID string resource; type must not
		// be null, since equals is called on it.
		args.putString(TApplication.appContext.getString(R.string.CONF_KEY_ITEM_ID), itemId);
		if(type.equals("1")){
			ActivityNavigator.startActivityWithExtras(dialog.context, DiverPlaceDetailActivity.class, args);
		}else if(type.equals("2")){
			args.putBoolean(TApplication.appContext.getString(R.string.CONF_KEY_SHOP_SHARE), true);
			ActivityNavigator.startActivityWithExtras(dialog.context, DiverShopDetailActivity.class, args);
		}else if(type.equals("3")){
			ActivityNavigator.startActivityWithExtras(dialog.context, DiverTourDetailActivity.class, args);
		}else if(type.equals("4")){
			ActivityNavigator.startActivityWithExtras(dialog.context, ActivityDetailsActivity.class, args);
		}
		// The dialog is dismissed for every type, including codes other than "1" to "4", which
		// open nothing.
		dialog.dismiss();
	}

}
