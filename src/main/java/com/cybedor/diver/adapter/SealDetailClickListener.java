/*
 * Opens SealDetailsActivity for a seal template, passing its id and row position. KEY_SEAL_FROM is
 * "2" when isExist equals "1", and "1" otherwise, including when isExist is null. The activity is
 * started for a result with request code 64, so the caller must handle that code.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SealDetailsActivity;
import com.cybedor.diver.bean.SealTemplateBean;
import com.cybedor.diver.util.ActivityNavigator;

class SealDetailClickListener implements View.OnClickListener {

	final ActionListAdapter parent;
	private final SealTemplateBean item;
	private final int position;

	SealDetailClickListener(ActionListAdapter parent, SealTemplateBean item, int position) {
		this.parent = parent;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putString(parent.context.getString(R.string.KEY_SEAL_ID), item.getId());
		data.putInt(parent.context.getString(R.string.KEY_SEAL_POSITION), position);
		if (item.getIsExist() != null && item.getIsExist().equals("1")) {
			data.putString(parent.context.getString(R.string.KEY_SEAL_FROM), "2");
		} else {
			data.putString(parent.context.getString(R.string.KEY_SEAL_FROM), "1");
		}
		ActivityNavigator.startActivityForResultWithExtras(parent.context, SealDetailsActivity.class, data, 64);
	}

}
