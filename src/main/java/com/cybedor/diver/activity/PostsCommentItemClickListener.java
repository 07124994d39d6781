/*
 * Decides what tapping a comment does: the current user's own comment opens delete confirmation,
 * and anyone else's comment becomes the reply target.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.view.OnTagClickListener;

class PostsCommentItemClickListener implements OnTagClickListener {

	final PostsDetailsActivity activity;
	
	PostsCommentItemClickListener(PostsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTagClick(int index, Object context) {
		CommentBean2 comment = activity.postDetail.getComments().get(index);

	    if (comment.getUserId().equals(TApplication.currentUser.getUserId())) {
	        activity.confirmDelete(index);
	    } else {
	        // Sends mode 2 with the index in arg2 and the comment in obj; PostsDetailsHandler
	        // reads the reply target from obj.
	        HandlerUtil.sendMessage(activity.handler, 12, 2, index, comment);
	    }
	}

}
