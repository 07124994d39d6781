package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * Opens the post detail for a tapped item, passing its question id, list position and dynamic id.
 */
class DynamicItemClickListener implements AdapterView.OnItemClickListener {

	final DynamicActivity activity;
	DynamicItemClickListener(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// 打开动态详情
		activity.selectedPost = activity.posts.get(arg2);
		// A fresh Bundle on every tap stops extras from an earlier post carrying over.
		activity.extras = new Bundle();
		activity.extras.putSerializable(activity.getString(R.string.tag_post),
				activity.selectedPost.getQuestionId());
		activity.extras.putInt(activity.getString(R.string.tag_user_index), arg2);
		activity.extras.putString("dynamicId", activity.selectedPost.getDynamicId());
		// Only these type codes open a detail; other types ignore the tap. The result returns
		// under request code 41.
		if (activity.selectedPost.getType().equals("01_01")
				|| activity.selectedPost.getType().equals("01_02")
				|| activity.selectedPost.getType().equals("01_03")
				|| activity.selectedPost.getType().equals("01_04")
				|| activity.selectedPost.getType().equals("01_05")
				|| activity.selectedPost.getType().equals("01_07")) {
			ActivityNavigator.startActivityForResultWithExtras(activity,
					DetailsBarPostActivity.class, activity.extras, 41);
		}
	}

}
