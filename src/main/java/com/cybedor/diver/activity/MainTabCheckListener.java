package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

/**
 * Maps the five bottom tabs, in their order on screen, to the main screen's fragments 0 to 4.
 */
class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_rb2:
			activity.switchTab(0);
			break;
		case R.id.tab_rb3:
			activity.switchTab(1);
			break;
		case R.id.tab_rb4:
			activity.switchTab(2);
			break;
		case R.id.tab_rb5:
			activity.switchTab(3);
			break;
		case R.id.tab_rb6:
			activity.switchTab(4);
			break;
		}
	}
}
