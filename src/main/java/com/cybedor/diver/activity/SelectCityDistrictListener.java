/*
 * Clears only the fourth tab label and reloads the region list from LocalDataDao with
 * activity.cityCode and "3". The other tab labels stay as they are.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;

class SelectCityDistrictListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.tabTextFourth.setText("");
		activity.updateCities(new LocalDataDao().getRegions(activity.cityCode, "3"));
	}
	
	SelectCityDistrictListener(SelectCityActivity arg) {
		activity = arg;
	}
	
	private final SelectCityActivity activity;
}
