/*
 * Forwards each list scroll to the posts fragment's scrollCallback, if set, with scroll type 1;
 * the notes list's listener passes 0.
 */
package com.cybedor.diver.view.list;

import android.widget.AbsListView;

class UserPostScrollListener implements AbsListView.OnScrollListener {
	final UserPostListView view;
	UserPostScrollListener(UserPostListView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(this.view.scrollCallback!=null){
			this.view.scrollCallback.onScroll(this.view.listView.getRefreshableView(), firstVisibleItem, visibleItemCount, totalItemCount, 1);
		}		
	}
}
