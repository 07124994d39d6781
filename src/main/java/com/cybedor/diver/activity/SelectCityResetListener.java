/*
 * Clears the second to fourth tab labels, hides the second and third arrows, and reloads the
 * region list from LocalDataDao with an empty parent and "1". The first tab label is kept.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;

class SelectCityResetListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.tabTextSecond.setText("");
		activity.tabTextThird.setText("");
		activity.tabTextFourth.setText("");
		activity.tabArrowSecond.setVisibility(View.INVISIBLE);
		activity.tabArrowThird.setVisibility(View.INVISIBLE);
		
		activity.updateCities(new LocalDataDao().getRegions("", "1"));
	}
	
	SelectCityResetListener(SelectCityActivity arg) {
		activity = arg;
	}
	
	private final SelectCityActivity activity;
}
