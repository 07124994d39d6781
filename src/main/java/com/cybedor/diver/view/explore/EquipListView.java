/*
 * Shows a pull-to-refresh list of equipment records and loads them in pages through
 * EquipRequestTask, which fills the shared equips list and calls notifyDataSetChanged on the
 * adapter. EquipRefreshListener drives reloads and next pages, and EquipItemClickListener opens a
 * record; both read this view's fields directly. setListeners creates the list and adapter and
 * starts the first load, so loads and setEquipContent work only after it has run.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ArticleListAdapter;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 装备主页
 */
public class EquipListView extends BaseCustomLayout {
	PullToRefreshListView listView;
	public ArrayList<EquipmentBean> equips;
	public ArticleListAdapter adapter;
	String userId,token,cityId;
	/**
	 * EquipRefreshListener raises this page number for load-more, and EquipRequestTask lowers it
	 * again when an appended load fails.
	 */
	int pageIndex = 1;
	
	public EquipListView(Context context) {
		super(context);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.pull_view;
	}
	
	final void setEquipContent(ArrayList<EquipmentBean> result) {
		equips.clear();
		equips.addAll(result);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView)contentView.findViewById(R.id.commonPullListView);
	}
	
	
	public void loadEquips(String currentIndex, String pageSize, boolean append){
		TaskExecutor.execute(new EquipRequestTask(this,currentIndex,pageSize,append));
	}

	@Override
	protected void bindData() {
		listView.setOnRefreshListener(new EquipRefreshListener(this));
		listView.getRefreshableView().setOnItemClickListener(new EquipItemClickListener(this));
	}

	@Override
	protected void setListeners() {
		equips = new ArrayList<EquipmentBean>();
		adapter = new ArticleListAdapter(getContext(), equips);
		listView.getRefreshableView().setAdapter(adapter);

		// First request: page 1, 10 rows, append true, which is the one request for which
		// produceResult reads a cached result.
		loadEquips(pageIndex+"", "10", true);

	}
	
}
