/*
 * Click handler that resets the country picker to its first tab. It blanks the second to fourth
 * tabs, hides two indicators, and reloads the region list with an empty first argument and "1".
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.db.LocalDataDao;

class ClearSearchClickListener implements OnClickListener {
	final SelectCountryActivity activity;
	ClearSearchClickListener(SelectCountryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.tabSecond.setText("");
		activity.tabThird.setText("");
		activity.tabFourth.setText("");
		activity.indicatorSecond.setVisibility(View.INVISIBLE);
		activity.indicatorThird.setVisibility(View.INVISIBLE);
		// The query runs synchronously on the UI thread, because onClick is called there and its
		// result goes straight into updateCountries.
		activity.updateCountries(new LocalDataDao().getRegions("", "1"));
	}
}
