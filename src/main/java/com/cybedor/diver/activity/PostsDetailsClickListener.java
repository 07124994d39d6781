/*
 * Handles two buttons on the post details screen. Delete opens the activity's delete dialog. More
 * shows the activity's popup just left of the button, labelled like or cancel-like depending on
 * whether the current user is already in the likes list.
 */
package com.cybedor.diver.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ScreenUtils;

/**
 * 动态详情页面的点击事件监听器
 */
class PostsDetailsClickListener implements OnClickListener {
	final PostsDetailsActivity activity;

	PostsDetailsClickListener(PostsDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_posts_details_delete:
			activity.showDeleteDialog();
			break;

		case R.id.ib_posts_details_more:
			int[] locations = new int[2];
			v.getLocationInWindow(locations);
			// isLiked starts true and turns false if any like belongs to the current user, so true
			// here means the popup offers to like.
			activity.isLiked = true;
			for (int i = 0; i < activity.likes.size(); i++) {
				if (activity.likes.get(i).getUserId().equals(TApplication.currentUser.getUserId())) {
					activity.isLiked = false;
				}
			}
			if (activity.isLiked) {
				activity.popupText.setText(R.string.post_like);
			} else {
				activity.popupText.setText(R.string.post_like_cancel);
			}
			// x is the button's window x minus the popup width minus 5dp, so the popup ends just
			// left of the button; y is 14 pixels above the button's top.
			activity.popupWindow.showAtLocation(activity.postsView, Gravity.LEFT | Gravity.TOP,
					(locations[0] - activity.popupWindow.getWidth() - ScreenUtils.dpToPx(activity, 5.0F)), (locations[1] - 14));
			break;

		default:
			break;
		}
	}

}
