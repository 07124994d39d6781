package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class SearchClickListener4 implements View.OnClickListener {

	final SelectRecordTabActivity activity;

	SearchClickListener4(SelectRecordTabActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View view) {
			Bundle bundle = new Bundle();
			// Passes the current page index, 0 or 1, as the record type for the search screen.
			bundle.putInt(activity.getString(R.string.extra_tab), activity.viewPager.getCurrentItem());
			ActivityNavigator.startActivityWithExtras(activity, SelectSearchRecordActivity.class, bundle);

	}
}
