/*
 * Pull listener for BarListView: pull-down reloads page 1 with a size of page × 10 (30 rows after
 * three pages) and replaces the list, while pull-up raises page and appends the next ten rows.
 */
package com.cybedor.diver.view.bar;

import com.cybedor.diver.widget.pullview.PullListener;

class BarRefreshListener implements PullListener {

	final BarListView host;
	
	BarRefreshListener(BarListView host){
		this.host = host;
	}
	
	@Override
	public void onRefresh() {
		String size = host.page * Integer.parseInt("10") + "";
		host.loadData(1, size, false, false, host.params.barFilter,host.type);
	}

	@Override
	public void onLoadMore() {
		host.page++;
		host.loadData(host.page, "10", true, false, host.params.barFilter,host.type);
	}

}
