/*
 * Pull listener for the posts list: load-more advances pageIndex and appends that page, and
 * pull-down does nothing because the list disables it.
 */
package com.cybedor.diver.view.list;

import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.widget.pullview.PullListener;

class UserPostRefreshListener implements PullListener {
	final UserPostListView view;
	UserPostRefreshListener(UserPostListView view) {
		this.view = view;
	}

	@Override
	public void onLoadMore() {
		view.pageIndex +=1;
      view.loadPosts(UserHomePageActivity.getInstance().userId,view.pageIndex,"10",true);

	}

	@Override
	public void onRefresh() {
		
	}

}
