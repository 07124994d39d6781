/*
 * Shows marker data passed in by Intent, either as marker items through MarkerListAdapter or as
 * marker lists through MarkerGridAdapter. initExtras reads the MarkerInfo and the adapter choice
 * from the extras. initData then builds both adapters from markerInfo, so markerInfo must be
 * present by then, and attaches one of them to the ListView. Item taps go to
 * NearbyMarkerItemClickListener, which receives this activity.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.MarkerGridAdapter;
import com.cybedor.diver.adapter.MarkerListAdapter;
import com.cybedor.diver.bean.MarkerInfo;
import com.cybedor.diver.bean.MarkerItem;
import com.cybedor.diver.bean.MarkerList;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class NearbyMarkerListActivity extends BaseActivity{
	private TitleView titleView;
	
	private ListView listView;
	
	private MarkerInfo markerInfo;
	ArrayList<MarkerList> markerList;
	private ArrayList<MarkerItem> items;
	
	private MarkerListAdapter listAdapter;
	private MarkerGridAdapter gridAdapter;
	
	/**
	 * Read from the is_cancel_show extra: true attaches the item list adapter, and false, the
	 * default, attaches the grid adapter.
	 */
	boolean useListAdapter = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_nearby_marker_list;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.marker_list_view);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_nearby));
		
		markerList = markerInfo.getMarkerLists();
		items = markerInfo.getMarkerItems();
		
		// The list adapter reads a per-user preferences file whose name is the history_pref string
		// with the user number appended.
		listAdapter = new MarkerListAdapter(this, items, false, false, getSharedPreferences(getString(R.string.history_pref) + TApplication.getInstance().getUserNo(), Context.MODE_PRIVATE), false);
		
		gridAdapter = new MarkerGridAdapter(markerList, this);
		
		if(useListAdapter)
			listView.setAdapter(listAdapter);
		else
			listView.setAdapter(gridAdapter);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		
		listView.setOnItemClickListener(new NearbyMarkerItemClickListener(this));
	}
	
	@Override
	protected void initExtras() {
		super.initExtras();
		
		if(getIntent().getExtras() != null){
			markerInfo = (MarkerInfo) getIntent().getExtras().getSerializable(getString(R.string.marker_item));
			useListAdapter = getIntent().getExtras().getBoolean(getString(R.string.is_cancel_show));
		}
	}
}
