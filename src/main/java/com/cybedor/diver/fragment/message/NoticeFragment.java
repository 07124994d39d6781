package com.cybedor.diver.fragment.message;

/**
 * The message center's notice page.
 */
public class NoticeFragment extends AllMessageFragment {
	public NoticeFragment() {
	}

	public NoticeFragment(int type) {
		super(type);
	}
}
