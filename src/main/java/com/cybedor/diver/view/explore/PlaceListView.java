/*
 * Paged, pull-to-refresh list of dive sites. Its fields are shared with helper classes:
 * PlaceListCallback fills items and updates refreshView, PlaceRefreshListener changes pageNo, and
 * PlaceItemClickListener reads items by position.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageCardAdapter;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 潜点列表
 */
public class PlaceListView extends BaseCustomLayout {
    /**
     * Highest page loaded so far, starting at 1. A pull-up raises it, a failed pull-up lowers it
     * again, and a refresh multiplies it by ten to get its page size.
     */
    int pageNo;
    public ArrayList<DiveSiteBean> items;
    public ImageCardAdapter listAdapter;
    PullToRefreshListView refreshView;

    public PlaceListView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        refreshView = (PullToRefreshListView) findViewById(R.id.refresh);

    }

    public void loadPage(String pageNo, String pageSize, boolean loadMore) {
        TaskExecutor
                .execute(new PlaceListCallback(this, pageNo, pageSize, loadMore));
    }

    @Override
    protected void bindData() {
        refreshView.setOnRefreshListener(new PlaceRefreshListener(this));
        refreshView.getRefreshableView().setOnItemClickListener(
                new PlaceItemClickListener(this));
    }

    @Override
    protected void setListeners() {
        // Needs refreshView from initViews. The first request asks for page 1 with 10 rows, in
        // append mode.
        pageNo = 1;
        items = new ArrayList<DiveSiteBean>();
        listAdapter = new ImageCardAdapter(context, items);
        // 获取可刷新的控件--->Listview，并设置adapter
        refreshView.getRefreshableView().setAdapter(listAdapter);
        loadPage(String.valueOf(pageNo), "10", true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.view_pull_listview;
    }

}
