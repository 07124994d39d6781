/*
 * Opens the details screen for the header entry of a news card when its container is clicked,
 * reading the card holder's list at click time.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ActivityDetailsActivity;
import com.cybedor.diver.activity.BuddyNewsDetailsActivity;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.util.ActivityNavigator;

class NewsCardClickListener implements View.OnClickListener {
	final NewsCardHolder owner;

	NewsCardClickListener(NewsCardHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		InformationBean item = null;
		// Only container01 is handled; any other view id leaves item null and the click is
		// ignored, as are an empty list and a missing id.
		switch (v.getId()) {
		case R.id.container01:
			item = (owner.list == null || owner.list.isEmpty() || owner.list.get(0) == null) ? null : owner.list.get(0);
			break;
		}
		if (item == null || TextUtils.isEmpty(item.getInformationId())) {
			return;
		}
		bundle.putSerializable(owner.owner.context.getString(R.string.key_news_id), item.getInformationId());
		// Type "1" opens BuddyNewsDetailsActivity and "2" opens ActivityDetailsActivity; any other
		// type does nothing.
		if ("1".equals(item.getType())) {
			ActivityNavigator.startActivityWithExtras(owner.owner.context, BuddyNewsDetailsActivity.class, bundle);
		} else if ("2".equals(item.getType())) {
			ActivityNavigator.startActivityWithExtras(owner.owner.context, ActivityDetailsActivity.class, bundle);
		}
	}

}
