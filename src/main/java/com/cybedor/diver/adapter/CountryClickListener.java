/*
 * Handles a row tap in the country list. Only the tapped row is marked selected in the activity's
 * list. At level 1 it fills the first tab, keeps the id as selectedCode and loads that region's
 * level-2 children; at level 2 it fills the second tab, keeps the id as selectedId and asks the
 * activity to return the selection. The region id is then stored on the current user for every
 * level, including levels with no branch.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

class CountryClickListener implements View.OnClickListener {

	final CountryListAdapter parent;
	private final int position;
	private final RegionBean item;

	CountryClickListener(CountryListAdapter parent, int position, RegionBean item) {
		this.parent = parent;
		this.position = position;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		for (int i = 0; i < parent.countries.size(); i++) {
			if (i == position) {
				parent.activity.countries.get(i).setSelected(true);
			}else{
				parent.activity.countries.get(i).setSelected(false);
			}
		}
		// refresh-ui
		if (item.getLevel() == 1) {
			parent.bindCountry(item, parent.activity.tabFirst);
			parent.activity.indicatorFirst.setVisibility(View.VISIBLE);
			parent.activity.selectedCode = item.getId() + "";
			parent.activity.updateCountries((new LocalDataDao()).getRegions(item.getId() + "", (item.getLevel() + 1) + ""));
		} else if (item.getLevel() == 2) {
			parent.bindCountry(item, parent.activity.tabSecond);
			parent.activity.indicatorSecond.setVisibility(View.VISIBLE);
			parent.activity.selectedId = item.getId() + "";
			parent.activity.returnSelectedCountry();
		}
		TApplication.currentUser.setRegionId(item.getId() + "");
	}
	
}
