/*
 * Shows tour types in a grid and loads them as soon as listeners are set up. TourTypeLoadTask
 * fills items, the same list CoverGridAdapter holds. TourTypeClickListener reads items by the
 * tapped position.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CoverGridAdapter;
import com.cybedor.diver.bean.TourTypeBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;

import java.util.ArrayList;

public class TourTypeView extends BaseCustomLayout {
	private GridView gridView;
    CoverGridAdapter adapter;
    ArrayList<TourTypeBean> items;

    public TourTypeView(Context context) {
        super(context);
    }
    
    @Override
    protected void initViews() {
        gridView = (GridView)findViewById(R.id.ns_grid);
    }

    @Override
    protected void bindData() {
    	gridView.setOnItemClickListener(new TourTypeClickListener(this));
    }

    @Override
    protected void setListeners() {
        items = new ArrayList<TourTypeBean>();
        adapter = new CoverGridAdapter(context, items);
        gridView.setAdapter(adapter);
        // The first load has no keyword or region filter; loadTourTypes can be called again later
        // with filters.
        loadTourTypes(null, null);
    }
    
    public void loadTourTypes(String keyword, String region) {
    	TaskExecutor.execute(new TourTypeLoadTask(this, keyword, region));
    }

	@Override
	protected int getContentViewId() {
		return R.layout.mh_explore_region_sign;
	}
}
