package com.cybedor.diver.fragment.post;

import android.support.v4.app.Fragment;

/**
 * My comments: a page of the my-posts screen. No server list in the program names the member's
 * comments across posts, so the page holds nothing to load.
 */
public class CommentFragment extends Fragment {

	final int index;

	public CommentFragment() {
		this(0);
	}

	public CommentFragment(int index) {
		this.index = index;
	}
}
