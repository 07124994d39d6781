package com.cybedor.diver.fragment.post;

import android.support.v4.app.Fragment;

/**
 * My replies: a page of the my-posts screen. No server list in the program names the member's
 * replies across posts, so the page holds nothing to load.
 */
public class ReplyPostFragment extends Fragment {

	final int index;

	public ReplyPostFragment() {
		this(0);
	}

	public ReplyPostFragment(int index) {
		this.index = index;
	}
}
