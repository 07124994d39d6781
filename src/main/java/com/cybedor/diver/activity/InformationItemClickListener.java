package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * Opens the tapped article. The details screen returns its position under request code 68 when
 * the article is no longer starred, so the list drops it.
 */
class InformationItemClickListener implements AdapterView.OnItemClickListener {

	final InformationActivity activity;

	InformationItemClickListener(InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 0 || position >= activity.items.size()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable(activity.getString(R.string.IMP_KEY_ARTICALE), activity.items.get(position));
		bundle.putInt(activity.getString(R.string.IMP_REFRESH_POSITION), position);
		ActivityNavigator.startActivityForResultWithExtras(activity, BuddyNewsDetailsActivity.class, bundle, 68);
	}
}
