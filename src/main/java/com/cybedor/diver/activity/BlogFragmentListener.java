package com.cybedor.diver.activity;

import com.cybedor.diver.fragment.FragmentListener;

/** A comment tapped in the list is answered from the comment box. */
class BlogFragmentListener implements FragmentListener {
	final DiverBlogsDetailsActivity activity;

	BlogFragmentListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentClick(String nickname, String userId, String commentId) {
		activity.setReplyTarget(nickname, userId, commentId);
	}
}
