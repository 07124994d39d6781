/*
 * Forwards each list scroll to the notes fragment's scrollCallback, if one is set, with scroll
 * type 0; the posts list's listener passes 1.
 */
package com.cybedor.diver.view.list;

import android.widget.AbsListView;

class UserNoteScrollListener implements AbsListView.OnScrollListener {
	final UserNoteListView view;
	UserNoteScrollListener(UserNoteListView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(this.view.scrollCallback!=null){
			this.view.scrollCallback.onScroll(this.view.listView.getRefreshableView(), firstVisibleItem, visibleItemCount, totalItemCount, 0);
		}
	}
}
