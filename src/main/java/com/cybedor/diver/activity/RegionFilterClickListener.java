/*
 * Click handler that blanks the fourth tab and lists regions under selectedName with "3". Unlike
 * the country filter, it keys on the name rather than selectedCode.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.db.LocalDataDao;

class RegionFilterClickListener implements OnClickListener {
	final SelectCountryActivity activity;
	RegionFilterClickListener(SelectCountryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.tabFourth.setText("");
		activity.updateCountries(new LocalDataDao().getRegions(activity.selectedName, "3"));
	}
}
