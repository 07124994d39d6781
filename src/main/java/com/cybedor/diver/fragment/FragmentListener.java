package com.cybedor.diver.fragment;

/**
 * Lets a screen's list fragments hand it the comment tapped (its writer and id), to be answered.
 */
public interface FragmentListener {

	void onCommentClick(String nickname, String userId, String commentId);
}
