/*
 * Shows a grid of regions backed by SpotGridAdapter and starts loading them as soon as listeners
 * are set up. SpotDataCallback and SpotItemClickListener receive this view and work on dots and
 * adapter. label keeps the value given at construction.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.RegionTypeBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;

import java.util.ArrayList;

/**
 * 潜水点-热点视图
 */
public class DiverDotHotView extends BaseCustomLayout {
	private GridView gridView;
    SpotGridAdapter adapter;
    ArrayList<RegionTypeBean> dots;
    String label;
    
    public DiverDotHotView(Context context, String label) {
		super(context);
		// label is assigned after super returns, so anything run inside the super constructor sees
		// it as null.
		this.label = label;
	}

	@Override
    protected void initViews() {
        gridView = (GridView)findViewById(R.id.ns_grid);
    }

    @Override
    protected void bindData() {
    	gridView.setOnItemClickListener(new SpotItemClickListener(this));
    }

    @Override
	protected void setListeners() {
		dots = new ArrayList<RegionTypeBean>();
		adapter = new SpotGridAdapter(this, context, dots);
		gridView.setAdapter(adapter);
		// The fetch starts only once dots and the adapter exist, because the callback is given
		// this view, whose dots and adapter it works on.
		getDiverDotHotList();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.mh_explore_region_sign;
	}

	public void getDiverDotHotList() {
		TaskExecutor.execute(new SpotDataCallback(this));
	}
}
