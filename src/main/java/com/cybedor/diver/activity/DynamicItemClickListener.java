/*
 * Handles taps on the dynamics list. It records the tapped item on the activity, builds a bundle
 * of its question id, list position and dynamic id, and opens the post detail screen for result,
 * but only for certain type codes.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class DynamicItemClickListener implements AdapterView.OnItemClickListener {

	final DynamicNewActivity activity;
	DynamicItemClickListener(DynamicNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 打开动态详情
		activity.selectedDynamic = activity.dynamicList.get(position);
		// A fresh bundle is stored on the activity on each tap and replaces the previous one, so
		// later code reading activity.bundle sees the last tapped item.
		activity.bundle = new Bundle();
		activity.bundle.putSerializable(activity.getString(R.string.tag_post),
				activity.selectedDynamic.getQuestionId());
		activity.bundle.putInt(activity.getString(R.string.tag_user_index), position);
		activity.bundle.putString("dynamicId", activity.selectedDynamic.getDynamicId());
		// Only types 01_01 to 01_05 and 01_07 open a screen. Any other type, 01_06 included, does
		// no navigation, though the selection and bundle are still updated.
		if (activity.selectedDynamic.getType().equals("01_01")
				|| activity.selectedDynamic.getType().equals("01_02")
				|| activity.selectedDynamic.getType().equals("01_03")
				|| activity.selectedDynamic.getType().equals("01_04")
				|| activity.selectedDynamic.getType().equals("01_05")
				|| activity.selectedDynamic.getType().equals("01_07")) {
			ActivityNavigator.startActivityForResultWithExtras(activity,
					DetailsBarPostActivity.class, activity.bundle, 41);
		}
	}

}
