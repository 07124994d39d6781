/*
 * Handles a tap on a whole diver row, in one of two modes. In pick mode it wraps the item in a
 * ShareInfo of type "4", sets it as the hosting activity's result and finishes that activity;
 * owner.context must therefore be an Activity. Otherwise it opens the details screen with request
 * code 37, passing the bean and its position. Rows of type "1", the pending sign-up state, are
 * skipped.
 */
package com.cybedor.diver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ActivityNavigator;

class DiverItemClickListener implements View.OnClickListener {
	final DiverListAdapter3 owner;
	private final ActivityBean diver;
	private final int position;

	DiverItemClickListener(DiverListAdapter3 adapter, ActivityBean diver,
			int position) {
		owner = adapter;
		this.diver = diver;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		if (owner.pickMode) {
			ShareInfo item = new ShareInfo();
			item.setPortrait(diver.getUserPortrait());
			item.setNickName(diver.getNickName());
			item.setContent(diver.getContent());
			item.setImage("");
			item.setId(diver.getId());
			item.setType("4");

			// The add flag is always false and the "isShare" marker is a fixed string.
			bundle.putBoolean(owner.context.getString(R.string.intent_key_add_item), false);
			bundle.putString("isShare", "isShare");
			bundle.putSerializable(owner.context.getString(R.string.intent_key_item), item);

			Intent intent = new Intent();
			intent.putExtras(bundle);
			((Activity) owner.context).setResult(Activity.RESULT_OK, intent);
			((Activity) owner.context).finish();
		} else {
			if (TextUtils.isEmpty(diver.getType())
					|| !diver.getType().equals("1")) {
				bundle.putSerializable(owner.context.getString(R.string.extra_appointment),
						diver);
				bundle.putInt(owner.context.getString(R.string.extra_position), position);

				// The favorite flag is only added when fromHistory is true; it is absent
				// otherwise.
				if (owner.fromHistory)
					bundle.putBoolean(owner.context.getString(R.string.intent_key_favorite),
							owner.fromHistory);

				// 增加访问数
				owner.diverList.get(position).setVisit(diver.getVisit() + 1);

				// The local visit increment above is not redrawn here; it appears the next time
				// the row is bound.
				ActivityNavigator.startActivityForResultWithExtras(
						owner.context,
						AppointmentDiverDetailsActivity.class, bundle, 37);
			}
		}
	}
}
