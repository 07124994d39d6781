package com.cybedor.diver.fragment;

import android.view.View;

import com.cybedor.diver.view.contacts.MessageListView;

/**
 * The message tab: the list of chat conversations, reloaded whenever the chat service reports a
 * change.
 */
public class MessageTabFragment extends BaseFragment {

	private MessageListView messageListView;

	@Override
	protected View createView() {
		messageListView = new MessageListView(getActivity());
		rootView = messageListView;
		return rootView;
	}

	@Override
	protected void bindViews() {
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void initData() {
		messageListView.getMessageList();
	}

	public void updateUi() {
		messageListView.getMessageList();
	}
}
