package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.ImageMoveClickListener;

class RecordAddClickListener2 implements ImageMoveClickListener {

	final SelectRecordTabActivity activity;

	RecordAddClickListener2(SelectRecordTabActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onImageClick() {
		// 如果当前界面为"轨迹"
		if(activity.viewPager.getCurrentItem() == 0){

			Bundle bundle = new Bundle();
			bundle.putBoolean(activity.getString(R.string.record_is_yilu_key), true);
			ActivityNavigator.startActivityForResultWithExtras(activity, RecordGraphDetailsActivity.class, bundle, 33);
		}else{
			// 如果当前界面为"足迹"
			ActivityNavigator.startActivityForResult(activity, HistoryRecordActivity.class, 72);
		}
	}
}
