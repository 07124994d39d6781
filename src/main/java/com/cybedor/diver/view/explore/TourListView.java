/*
 * Shows a pull-to-refresh list of tours and loads them through TourRequestTask, which fills the
 * shared tours list and refreshes the adapter. TourRefreshListener triggers reloads and next
 * pages, and TourItemClickListener opens a tour; both read this view's fields. setListeners
 * creates the list and adapter but starts no request.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ProductGridAdapter;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Tour category container.
 */
public class TourListView extends BaseCustomLayout {
	PullToRefreshListView listView;

	public ArrayList<TourBean> tours;
	public ProductGridAdapter adapter;

	/**
	 * These stay empty strings unless the three-argument constructor supplies them.
	 */
	String userId = "" ,token = "";
	int pageIndex = 1;

	public TourListView(Context context) {
		super(context);
	}

	public TourListView(Context context,String userId ,String token){
		super(context);
		this.userId = userId;
		this.token = token;
	}
	@Override
	protected int getContentViewId() {
		return R.layout.pull_view;
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView)contentView.findViewById(R.id.commonPullListView);
	}

	public void loadTours(String currentIndex, String pageSize, boolean append,String regionId,String tourType){
		// The append flag moves to the last constructor argument, after regionId and tourType.
		TaskExecutor.execute(new TourRequestTask(this,currentIndex,pageSize,regionId,tourType,append));
	}

	@Override
	protected void bindData() {
		listView.setOnRefreshListener(new TourRefreshListener(this));
		listView.getRefreshableView().setOnItemClickListener(new TourItemClickListener(this));
	}

	@Override
	protected void setListeners() {
		tours = new ArrayList<TourBean>();
		adapter = new ProductGridAdapter(getContext(), tours);
		listView.getRefreshableView().setAdapter(adapter);
	}
}
