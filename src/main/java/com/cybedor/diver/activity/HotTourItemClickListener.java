/*
 * Tour list tap handler. The tour at the tapped position goes into a bundle under tag_tour, and
 * DiverTourDetailActivity is opened with it.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

import java.io.Serializable;

class HotTourItemClickListener implements AdapterView.OnItemClickListener {

	final DiverToursHotListActivity activity;
	HotTourItemClickListener(DiverToursHotListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle b = new Bundle();
		// The cast requires the item at that position to implement Serializable.
		b.putSerializable(activity.getString(R.string.tag_tour), (Serializable) activity.items.get(position));
		ActivityNavigator.startActivityWithExtras(activity, DiverTourDetailActivity.class, b);
	}

}
