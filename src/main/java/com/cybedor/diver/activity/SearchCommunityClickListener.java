package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * The title's search button: a new search from page 1 for the typed words; empty input only gets
 * its message.
 */
class SearchCommunityClickListener implements View.OnClickListener {

	final SearchCommunityActivity activity;

	SearchCommunityClickListener(SearchCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keyword = activity.searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.show(activity, activity.getString(R.string.content_not_be_empty));
			return;
		}
		activity.keyword = keyword;
		activity.pageIndex = 1;
		activity.searchCommunities(keyword);
	}
}
