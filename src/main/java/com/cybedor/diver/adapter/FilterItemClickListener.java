/*
 * Handles a tap on a region row of the filter list. It first marks only the tapped entry of the
 * activity's filterOptions as selected, then branches on the row position and the region's level.
 * Position 0 puts the name in the label for its level, clears the deeper labels, takes the keyword
 * from the label one level up, loads the first page of shops and closes the popup if it is
 * showing. At other positions, levels 1 and 2 drill down through FilterAdapter.applyFilter. Level
 * 3 sets the keyword and category label, then loads shops only if the popup was showing.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.bean.RegionBean;

class FilterItemClickListener implements View.OnClickListener {
	private final RegionBean item;
	private final int position;
	final FilterAdapter owner;

	FilterItemClickListener(FilterAdapter owner, int position, RegionBean item) {
		this.owner = owner;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(final View view) {
		// The loop runs over the adapter's item count but writes into activity.filterOptions, so
		// that list must hold at least as many entries.
		for (int i = 0; i < owner.items.size(); i++) {
			if (i == position) {
				owner.activity.filterOptions.get(i).setSelected(true);
			} else {
				owner.activity.filterOptions.get(i).setSelected(false);
			}
		}

		if (position == 0) {
			if (item.getLevel() == 1) {
				owner.activity.cityText.setText(item.getNameZh());
				owner.activity.districtText.setText("");
				owner.activity.categoryArrow.setVisibility(View.INVISIBLE);
				owner.activity.categoryText.setText("");
				owner.activity.keyword = "";
				// Level 1 at position 0 clears the keyword field but passes null rather than it to
				// loadShops.
				owner.activity.loadShops(1, "10", true, null);
			} else if (item.getLevel() == 2) {
				owner.activity.districtText.setText(item.getNameZh());
				owner.activity.categoryArrow.setVisibility(View.VISIBLE);
				owner.activity.categoryText.setText("");
				owner.activity.keyword = owner.activity.cityText.getText().toString();
				owner.activity.loadShops(1, "10", true, owner.activity.keyword);
			} else if (item.getLevel() == 3) {
				owner.activity.categoryText.setText(item.getNameZh());
				// Example: a level 3 entry at position 0 shows its name in categoryText and
				// searches by the text already in districtText.
				owner.activity.keyword = owner.activity.districtText.getText().toString();
				owner.activity.loadShops(1, "10", true, owner.activity.keyword);
			}
			if (owner.activity.filterPopup.isShowing()) {
				owner.activity.filterPopup.dismiss();
				owner.activity.updateFilterSummary();
			}
		} else {

			if (item.getLevel() == 1) {
				owner.applyFilter(item, owner.activity.cityText);
				owner.activity.categoryArrow.setVisibility(View.INVISIBLE);
				owner.activity.regionKey = item.getId() + "";
			} else if (item.getLevel() == 2) {
				owner.applyFilter(item, owner.activity.districtText);
				owner.activity.categoryArrow.setVisibility(View.VISIBLE);
				// Example: picking a level 2 region sets allOption's id to 3.
				owner.activity.allOption.setId(item.getLevel() + 1);
				owner.activity.regionName = item.getId() + "";
			} else if (item.getLevel() == 3) {
				owner.activity.filterAdapter.notifyDataSetChanged();
				owner.activity.keyword = item.getNameZh();
				owner.activity.categoryText.setText(item.getNameZh());
				// Shops load only inside this check, so a level 3 pick while the popup is hidden
				// changes the labels and keyword without loading.
				if (owner.activity.filterPopup.isShowing()) {
					owner.activity.filterPopup.dismiss();
					owner.activity.updateFilterSummary();
					owner.activity.loadShops(1, "10", true, item.getNameZh());
				}
			}

		}
	}
}
