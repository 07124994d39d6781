package com.cybedor.diver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.interf.TApplication;

/**
 * Row tap in the city list: marks only this row selected, fills the tab for its level and, outside
 * pick mode, stores the region on the current user.
 */
class CityClickListener implements View.OnClickListener {

	final CityListAdapter parent;
	private final int position;
	private final RegionBean item;

	CityClickListener(CityListAdapter parent, int position, RegionBean item) {
		this.parent = parent;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Loops over the adapter's list but writes the activity's cities, so both must be the same
		// list in the same order.
		for (int i = 0; i < parent.cities.size(); i++) {
			if (i == position) {
				parent.activity.cities.get(i).setSelected(true);
			} else {
				parent.activity.cities.get(i).setSelected(false);
			}
		}
		// refresh-ui
		if (item.getLevel() == 1) {
			parent.bindCity(item, parent.activity.tabTextFirst);
			parent.activity.tabArrowFirst.setVisibility(View.VISIBLE);
			parent.activity.cityName = item.getId() + "";
		} else if (item.getLevel() == 2) {
			parent.bindCity(item, parent.activity.tabTextSecond);
			parent.activity.tabArrowSecond.setVisibility(View.VISIBLE);
			parent.activity.cityCode = item.getId() + "";
		} else if (item.getLevel() == 3) {
			parent.bindCity(item, parent.activity.tabTextThird);
			parent.activity.tabArrowThird.setVisibility(View.VISIBLE);
		} else if (item.getLevel() == 4) {
			parent.activity.cityAdapter.notifyDataSetChanged();
			parent.activity.keyword = item.getNameZh();
			parent.activity.tabTextFourth.setText(item.getNameZh());
			parent.activity.showAll = false;
			if (parent.activity.restricted) {
				Intent data = new Intent();
				data.putExtra(parent.context.getString(R.string.city_name), parent.activity.tabTextSecond.getText() + " " + parent.activity.tabTextThird.getText() + " " + parent.activity.tabTextFourth.getText());
				data.putExtra(parent.context.getString(R.string.city_id), item.getId() + "");
				data.putExtra(parent.context.getString(R.string.KEY_DIVE_COUNTRY_SELECT), true);
				parent.activity.setResult(Activity.RESULT_OK, data);
				parent.activity.finish();
			}
		}
		// Runs for every level, even after finish() was called; a pick for a form (restricted)
		// leaves the user's own region alone.
		if (!parent.activity.restricted) {
			TApplication.currentUser.setRegionId(item.getId() + "");
		}
	}
}
