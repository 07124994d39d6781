/*
 * Opens the details screen for the entry most recently parsed into a SingleItemHolder.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BuddyNewsDetailsActivity;
import com.cybedor.diver.activity.ActivityDetailsActivity;
import com.cybedor.diver.util.ActivityNavigator;

class SingleItemClickListener implements View.OnClickListener {
	final SingleItemHolder owner;

	SingleItemClickListener(SingleItemHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Reads the holder's shared item at click time, so it follows whatever setPosition last
		// parsed. Type "1" opens BuddyNewsDetailsActivity, "2" opens ActivityDetailsActivity, and
		// other types do nothing.
		bundle.putSerializable(owner.owner.context.getString(R.string.key_news_id), owner.item.getInformationId());
		if ("1".equals(owner.item.getType())) {
			ActivityNavigator.startActivityWithExtras(owner.owner.context, BuddyNewsDetailsActivity.class, bundle);
		} else if ("2".equals(owner.item.getType())) {
			ActivityNavigator.startActivityWithExtras(owner.owner.context, ActivityDetailsActivity.class, bundle);
		}
	}

}
