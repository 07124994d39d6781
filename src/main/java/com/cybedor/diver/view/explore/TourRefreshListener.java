package com.cybedor.diver.view.explore;

import com.cybedor.diver.widget.pullview.PullListener;

class TourRefreshListener implements PullListener {
	final TourListView view;
	TourRefreshListener(TourListView view) {
		this.view = view;
	}
	
	@Override
	public void onRefresh() {
		String pageSize;
		if(view.adapter!=null && view.adapter.getCount()>0){
			 pageSize = view.adapter.getCount()+"";
		}else{
			 pageSize = 10+"";
		}
		// Reloads page 1, sized to the current row count (one page when the list is empty), and
		// replaces the list rather than appending.
		view.loadTours("1",pageSize,false,view.userId,view.token);
	}

	@Override
	public void onLoadMore() {
		view.pageIndex +=1;
		view.loadTours(view.pageIndex+"", "10", true,view.userId,view.token);
	}
}
