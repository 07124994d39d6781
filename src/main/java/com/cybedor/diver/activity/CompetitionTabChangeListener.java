package com.cybedor.diver.activity;

import android.widget.AbsListView;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DensityUtil;

/**
 * The grid tab shows the competitions as a grid, the list tab as a list (the switcher's second
 * view, given the same competitions); the marker under the tabs slides to the tab picked.
 */
class CompetitionTabChangeListener implements RadioGroup.OnCheckedChangeListener {
	final DiverCompetitionActivity activity;

	CompetitionTabChangeListener(DiverCompetitionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		boolean list = checkedId == R.id.competition_tab_list;
		AbsListView second = (AbsListView) activity.viewSwitcher.getChildAt(1);
		if (list && second.getAdapter() == null) {
			second.setAdapter(activity.gridAdapter);
		}
		activity.viewSwitcher.setDisplayedChild(list ? 1 : 0);
		int to = list ? DensityUtil.getScreenWidth(activity) / 2 : 0;
		activity.animateHeight(activity.offset, to);
		activity.offset = to;
	}
}
