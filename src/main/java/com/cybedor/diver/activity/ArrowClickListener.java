/*
 * Same location picker as the area row, but only_query_code is true here, where the area row
 * passes false; flag_from carries the calling activity's class name and flag carries the
 * flag_search resource id.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.INormalParam;

/** Tapping the arrow opens the location picker; the area comes back as request 79. */
class ArrowClickListener implements View.OnClickListener {
	final FindCoachActivity activity;

	ArrowClickListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoacationActivity.class);
		intent.putExtra(INormalParam.flag_from, activity.getClass().getName());
		intent.putExtra(activity.getString(R.string.flag), R.string.flag_search);
		intent.putExtra(activity.getString(R.string.only_query_code), true);
		activity.startActivityForResult(intent, 79);
	}
}
