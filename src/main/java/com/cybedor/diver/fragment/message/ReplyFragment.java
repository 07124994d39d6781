package com.cybedor.diver.fragment.message;

/**
 * The message center's reply page.
 */
public class ReplyFragment extends AllMessageFragment {
	public ReplyFragment() {
	}

	public ReplyFragment(int type) {
		super(type);
	}
}
