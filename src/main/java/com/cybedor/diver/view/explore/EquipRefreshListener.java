package com.cybedor.diver.view.explore;

import com.cybedor.diver.widget.pullview.PullListener;

class EquipRefreshListener implements PullListener {
	final EquipListView view;
	EquipRefreshListener(EquipListView view) {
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
		// Pull-down reloads from page 1, asking for as many rows as are shown now (one page when
		// the list is empty), and replaces the list.
		view.loadEquips("1",pageSize,false);
	}

	@Override
	public void onLoadMore() {
		view.pageIndex +=1;
		view.loadEquips(view.pageIndex+"", "10", true);
	}
}
