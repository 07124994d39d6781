package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

class ConfirmRecordCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final ConfirmRecordActivity activity;

	ConfirmRecordCheckedListener(ConfirmRecordActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int which) {
		// Keeps the pager in step with the title radios: tab_left selects page 0 and tab_right selects
		// page 1. Other ids are ignored.
		switch(which){
		case R.id.tab_left:
			activity.pager.setCurrentItem(0);
			break;
		case R.id.tab_right:
			activity.pager.setCurrentItem(1);
			break;
		}
	}
}
