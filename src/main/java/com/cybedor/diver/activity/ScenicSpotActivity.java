/*
 * Shows the tours for one place. The incoming extras give a title, a city filter and a spot
 * filter. These go to a TourListView that is added to the layout container, and its first page is
 * requested at once. When a tour detail screen returns under request code 53, the returned tour
 * replaces the row it came from and the list adapter is refreshed.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.explore.TourListView;

public class ScenicSpotActivity extends BaseBroadcastActivity{
	private TitleView titleView;
	private LinearLayout container;
	private TourListView contentView;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_scenictour;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		container = (LinearLayout) findViewById(R.id.ll_container);
	}

	@Override
	protected void initListeners() {
		// Each value stays empty when the intent has no extras, so the list is then loaded with
		// empty filters under a blank title.
		String cities = "";
		String spots = "";
		String name = "";
		if (getIntent().getExtras() != null) {// 根据景点名称和城市获取景点列表
			// The tour type and region grids send the name, the type and the region under their
			// own names; the first present is used.
			Bundle extras = getIntent().getExtras();
			name = first(extras, R.string.keyPlace, R.string.filter_type_text, R.string.extra_search_title);
			cities = first(extras, R.string.keyPlaceCity, R.string.extra_result);
			spots = first(extras, R.string.keyId, R.string.filter_type_id);
		}
		titleView.setTitle(name);
		contentView = new TourListView(this, cities, spots);
		container.addView(contentView);
		contentView.loadTours("1", "10", true,cities,spots);
	}

	/**
	 * Returns the string under the first key present in extras, checked in the order given, or ""
	 * when none is present. A key that is present but holds null returns null and does not fall
	 * through. For example, with only filter_type_text set, name gets that value.
	 */
	private String first(Bundle extras, int... keys) {
		for (int key : keys) {
			if (extras.containsKey(getString(key))) {
				return extras.getString(getString(key));
			}
		}
		return "";
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 53) {
			if (data != null) {
				// The tour detail returns the row and the tour as key_index and key_item.
				int index = data.getExtras().getInt(getString(R.string.keyIndex), data.getIntExtra(getString(R.string.key_index), 0));
				TourBean tour = (TourBean) data.getExtras().getSerializable(getString(
						data.hasExtra(getString(R.string.keyData)) ? R.string.keyData : R.string.key_item));
				// Removing and re-adding at the same index keeps the list's size and order and
				// swaps only the edited tour.
				this.contentView.tours.remove(index);
				this.contentView.tours.add(index, tour);
				this.contentView.adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
