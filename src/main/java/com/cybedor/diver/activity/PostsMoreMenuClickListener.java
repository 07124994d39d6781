/*
 * Popup-menu click handler for a post. rl_pop_report calls startLikeRequest with the current user
 * and post, and rl_pop_delete sends input mode 1. The popup closes after any click, including ids
 * that match no case.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class PostsMoreMenuClickListener implements View.OnClickListener {

	final PostsDetailsActivity activity;
	
	PostsMoreMenuClickListener(PostsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	    	case R.id.rl_pop_report:
	    		activity.startLikeRequest(TApplication.currentUser.getUserId(), activity.postDetail.getPostId());
	    		break;
	    	case R.id.rl_pop_delete:
	    		// Mode 1: a comment on the post, with no reply target.
	    		HandlerUtil.sendMessage(activity.handler, 12, 1, 0);
	    		break;
		}

		activity.popupWindow.dismiss();
	}
	
}
