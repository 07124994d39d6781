/*
 * Pull listener for the notes list: load-more moves to the next page and appends it, and pull-down
 * does nothing because the list disables it.
 */
package com.cybedor.diver.view.list;

import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.widget.pullview.PullListener;

class UserNoteRefreshListener implements PullListener {
	final UserNoteListView view;
	UserNoteRefreshListener(UserNoteListView view) {
		this.view = view;
	}

	@Override
	public void onLoadMore() {
		view.pageIndex +=1;
			view.loadNotes(UserHomePageActivity.getInstance().userId,view.pageIndex,"10",true);
		
	}

	@Override
	public void onRefresh() {
	}

}
