/*
 * Opens ScenicSpotActivity for a tapped tour type, passing its Chinese name and its id in a bundle
 * keyed by string resources.
 */
package com.cybedor.diver.view.explore;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ScenicSpotActivity;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 游水点类型-点击监听器
 *
 */
class TourTypeClickListener implements AdapterView.OnItemClickListener {

	final TourTypeView owner;

	TourTypeClickListener(TourTypeView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			int position, long id) {
		Bundle bundle = new Bundle();
		// position indexes owner.items directly, which works because the grid adapter is built on
		// that same list.
		bundle.putString(owner.context.getString(R.string.filter_type_text),
				owner.items.get(position).getNameZh());
		bundle.putString(owner.context.getString(R.string.filter_type_id),
				owner.items.get(position).getId());

		ActivityNavigator.startActivityWithExtras(owner.context,
				ScenicSpotActivity.class, bundle);
	}

}
