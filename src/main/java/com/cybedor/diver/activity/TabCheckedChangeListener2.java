package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

class TabCheckedChangeListener2 implements RadioGroup.OnCheckedChangeListener {

	final SelectRecordTabActivity activity;

	TabCheckedChangeListener2(SelectRecordTabActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int index) {

		// Left maps to page 0 and right to page 1; TabPageChangeListener sets the same icons on
		// swipe.
		switch (index) {
			case R.id.tab_left:
				activity.viewPager.setCurrentItem(0);
				activity.floatButton.setImageResource(R.drawable.record_tianjia_grayblue);
				break;
			case R.id.tab_right:
				activity.viewPager.setCurrentItem(1);
				activity.floatButton.setImageResource(R.drawable.record_tianjia_blue);
				// 跳转到足迹
				break;
		}
	}
}
