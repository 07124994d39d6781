/*
 * Opens the details screen for one nested news row, using the entry captured when the row was
 * bound.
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

class NewsItemClickListener implements View.OnClickListener {
	final NewsListAdapter owner;
	private final InformationBean item;

	NewsItemClickListener(NewsListAdapter owner, InformationBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// An entry with no id is ignored. Otherwise the id goes under key_news_id, type "1" opens
		// BuddyNewsDetailsActivity, "2" opens ActivityDetailsActivity, and other types do nothing.
		if (item == null || TextUtils.isEmpty(item.getInformationId())) {
			return;
		}
		bundle.putSerializable(owner.context.getString(R.string.key_news_id), item.getInformationId());
		if ("1".equals(item.getType())) {
			ActivityNavigator.startActivityWithExtras(owner.context, BuddyNewsDetailsActivity.class, bundle);
		} else if ("2".equals(item.getType())) {
			ActivityNavigator.startActivityWithExtras(owner.context, ActivityDetailsActivity.class, bundle);
		}
	}

}
