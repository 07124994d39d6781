/*
 * Opens SealDetailsActivity for a seal template with KEY_SEAL_FROM always "1", whatever isExist
 * holds, plus the template id and row position. It waits for a result with request code 64, the
 * same code SealDetailClickListener uses.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SealDetailsActivity;
import com.cybedor.diver.bean.SealTemplateBean;
import com.cybedor.diver.util.ActivityNavigator;

class SealFixedClickListener implements View.OnClickListener {

	final ActionListAdapter parent;
	private final SealTemplateBean item;
	private final int position;

	SealFixedClickListener(ActionListAdapter parent, SealTemplateBean item, int position) {
		this.parent = parent;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putString(parent.context.getString(R.string.KEY_SEAL_ID), item.getId());
		data.putString(parent.context.getString(R.string.KEY_SEAL_FROM), "1");
		data.putInt(parent.context.getString(R.string.KEY_SEAL_POSITION), position);
		ActivityNavigator.startActivityForResultWithExtras(parent.context, SealDetailsActivity.class, data, 64);
	}

}
