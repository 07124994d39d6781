/*
 * Shows appointment history in a pull-to-refresh list, with an empty view and a button. initViews
 * finds the views; bindData then creates items and an adapter over that same list, and
 * setListeners wires the button, the pull actions and item clicks. Loaders change items in place,
 * so their changes appear once the adapter is notified.
 */
package com.cybedor.diver.view.fragment;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.AppointmentListAdapter;
import com.cybedor.diver.bean.AppointmentInfo;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class HistoryPage
extends BaseCustomLayout {
    PullToRefreshListView listView;
    ArrayList<AppointmentInfo> items;
    AppointmentListAdapter adapter;
    LinearLayout emptyView;
    private Button addButton;
    AppointmentInfo selectedItem;
    /**
     * Number of 10-item pages loaded. HistoryRefreshListener raises it on load-more, and
     * LoadHistoryTask lowers it when an appended load fails.
     */
    public int pageIndex = 1;

    public HistoryPage(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_history_list;
    }

    @Override
    protected void initViews() {
        this.listView = (PullToRefreshListView)this.findViewById(R.id.history_list);
        this.emptyView = (LinearLayout)this.findViewById(R.id.blan_page_linearlayout);
        this.addButton = (Button)this.findViewById(R.id.check_btn);
    }

    /**
     * The arguments are reordered to match the LoadHistoryTask constructor. useCache and append
     * pass through unchanged.
     */
    public void requestHistory(String pageNum, String pageSize, String state, boolean useCache, boolean append) {
        TaskExecutor.execute(new LoadHistoryTask(this, pageNum, useCache, pageSize, state, append));
    }

    @Override
    protected void setListeners() {
        this.addButton.setOnClickListener(new HistoryButtonListener(this));
        this.listView.setOnRefreshListener(new HistoryRefreshListener(this));
        this.listView.getRefreshableView().setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    protected void bindData() {
        this.items = new ArrayList();
        this.adapter = new AppointmentListAdapter(this.context, this.items);
        this.listView.getRefreshableView().setAdapter(this.adapter);
        this.pageIndex = 1;
    }
}
