/*
 * Opens SealDetailsActivity for one of the user's seals. It passes the template id rather than the
 * seal id, the isUse flag, a KEY_SEAL_FROM of "2" and the row position. It starts the activity for
 * a result with request code 63, which differs from the 64 used by the template listeners.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SealDetailsActivity;
import com.cybedor.diver.bean.SealBean;
import com.cybedor.diver.util.ActivityNavigator;

class SealItemClickListener implements View.OnClickListener {

	final SealListAdapter parent;
	private final SealBean item;
	private final int position;

	SealItemClickListener(SealListAdapter parent, SealBean item, int position) {
		this.parent = parent;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putString(parent.context.getString(R.string.KEY_SEAL_ID), item.getTemplateId());
		data.putString(parent.context.getString(R.string.KEY_SEAL_USE), item.getIsUse());
		data.putString(parent.context.getString(R.string.KEY_SEAL_FROM), "2");
		data.putInt(parent.context.getString(R.string.KEY_SEAL_POSITION), position);
		ActivityNavigator.startActivityForResultWithExtras(parent.context, SealDetailsActivity.class, data, 63);
	}

}
