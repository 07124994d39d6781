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
		// Keeps the pager in step with the title radios: radio0 selects page 0 and radio1 selects
		// page 1. Other ids are ignored.
		switch(which){
		case R.id.radio0:
			activity.pager.setCurrentItem(0);
			break;
		case R.id.radio1:
			activity.pager.setCurrentItem(1);
			break;
		}
	}
}
