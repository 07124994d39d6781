/*
 * Click handler that takes the country picker back to the second tab's choices. It blanks the
 * third and fourth tabs, hides the third indicator, and lists regions under selectedCode with "2".
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.db.LocalDataDao;

class CountryFilterClickListener implements OnClickListener {
	final SelectCountryActivity activity;
	CountryFilterClickListener(SelectCountryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.tabThird.setText("");
		activity.tabFourth.setText("");
		activity.indicatorThird.setVisibility(View.INVISIBLE);
		activity.updateCountries(new LocalDataDao().getRegions(activity.selectedCode, "2"));
	}
}
