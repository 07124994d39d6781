/*
 * The row's item comes from the adapter view, which accounts for any header rows, so position need
 * not match the coach list's index. Any item that is not a Coach, null included, is ignored and
 * nothing opens.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.Coach;

/** A tapped coach opens the coach's home page with the coach, named by user id, nickname and photo. */
class CoachItemClickListener implements AdapterView.OnItemClickListener {
	final FindCoachActivity activity;

	CoachItemClickListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof Coach)) {
			return;
		}
		Coach coach = (Coach) item;
		Intent intent = new Intent(activity, CoachHomePageActivity.class);
		// Extras are keyed by resource strings; the coach travels whole, and its user id, nickname
		// and photo path also go separately.
		intent.putExtra(activity.getString(R.string.bundle_coach), coach);
		intent.putExtra(activity.getString(R.string.userId), coach.getUserId());
		intent.putExtra(activity.getString(R.string.nickname), coach.getNickname());
		intent.putExtra(activity.getString(R.string.avatarUrl), coach.getPhotoPath());
		activity.startActivity(intent);
	}
}
