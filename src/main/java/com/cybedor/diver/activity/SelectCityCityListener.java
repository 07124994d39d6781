/*
 * Clears the third and fourth tab labels, hides the third tab's arrow, and reloads the region list
 * from LocalDataDao.getRegions with activity.cityName and "2".
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;

class SelectCityCityListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.tabTextThird.setText("");
		activity.tabTextFourth.setText("");
		activity.tabArrowThird.setVisibility(View.INVISIBLE);
		activity.updateCities(new LocalDataDao().getRegions(activity.cityName, "2"));
	}
	
	SelectCityCityListener(SelectCityActivity arg) {
		activity = arg;
	}
	
	private final SelectCityActivity activity;
}
