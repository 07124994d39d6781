/*
 * Maps each tapped home-tab view id to the screen it opens, with the owner fragment's activity as
 * the starting context. Several ids share a target: both notification menu ids open the
 * notification centre, two ids open the dive record and two open the partner screen. The three
 * entry layouts first call LocalDataDao.updateFindNum with the keys "1", "2" and "3", and open
 * their screen only when that call returns true.
 */
package com.cybedor.diver.fragment;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.AppointmentDiverActivity;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.DiveBarActivity;
import com.cybedor.diver.activity.DiverPartnerActivity;
import com.cybedor.diver.activity.DiverRecordActivity;
import com.cybedor.diver.activity.NotificationCenterActivity;
import com.cybedor.diver.activity.SelectRecordTabActivity;
import com.cybedor.diver.activity.UserInfoActivity;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * Opens the screen behind each entry of the home tab. The dive bar, appointment and circle
 * entries first clear their badge counts ("1", "2", "3").
 */
class MenuClickListener2 implements View.OnClickListener {

	final HomeFragment owner;

	MenuClickListener2(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Any id not listed matches no case, so the tap does nothing.
		switch (v.getId()) {
		case R.id.nav_menu_one:
			ActivityNavigator.startActivity(owner.getActivity(), UserInfoActivity.class);
			break;
		case R.id.nav_menu_two:
		case R.id.nav_menu_three:
			ActivityNavigator.startActivity(owner.getActivity(), NotificationCenterActivity.class);
			break;
		case R.id.entry_layout_one:
			// A false result from updateFindNum leaves the user on the home tab: no screen opens
			// and nothing else is shown.
			if (new LocalDataDao().updateFindNum(owner.getActivity(), "1")) {
				ActivityNavigator.startActivity(owner.getActivity(), DiveBarActivity.class);
			}
			break;
		case R.id.entry_layout_two:
			if (new LocalDataDao().updateFindNum(owner.getActivity(), "2")) {
				ActivityNavigator.startActivity(owner.getActivity(), AppointmentDiverActivity.class);
			}
			break;
		case R.id.entry_layout_three:
			if (new LocalDataDao().updateFindNum(owner.getActivity(), "3")) {
				ActivityNavigator.startActivity(owner.getActivity(), CircleActivity.class);
			}
			break;
		case R.id.profile_rl:
		case R.id.layout17:
			ActivityNavigator.startActivity(owner.getActivity(), DiverRecordActivity.class);
			break;
		case R.id.layout14:
			ActivityNavigator.startActivity(owner.getActivity(), SelectRecordTabActivity.class);
			break;
		case R.id.img4layout:
		case R.id.dove_tab_four:
			ActivityNavigator.startActivity(owner.getActivity(), DiverPartnerActivity.class);
			break;
		}
	}
}
