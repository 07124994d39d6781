/*
 * Shows dive records in a paged pull-to-refresh list. initViews finds the list and the empty view,
 * bindData resets items and pageIndex and attaches a CompactArticleAdapter, and setListeners wires
 * the refresh and item-click handlers. requestRecords hands a RecordSealListTask to TaskExecutor
 * with the page number, size and append flag.
 */
package com.cybedor.diver.view.fragment;

import android.content.Context;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CompactArticleAdapter;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class RecordListPage
extends BaseCustomLayout {
    public ArrayList<DiveRecordBean3> items;
    public CompactArticleAdapter adapter;
    public PullToRefreshListView listView;
    LinearLayout emptyView;
    /**
     * Number of 10-item pages loaded. A refresh asks for pageIndex × 10 items as page "1".
     */
    public int pageIndex = 1;

    public RecordListPage(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        this.listView = (PullToRefreshListView)this.findViewById(R.id.select_record_list);
        this.emptyView = (LinearLayout)this.findViewById(R.id.blan_page_linearlayout);
    }

    /**
     * unusedFlag is ignored.
     */
    public void requestRecords(String pageNum, String pageSize, boolean append, boolean unusedFlag) {
        TaskExecutor.execute(new RecordSealListTask(this, pageNum, pageSize, append));
    }

    @Override
    protected void setListeners() {
        this.listView.setOnRefreshListener(new RecordRefreshListener(this));
        this.listView.getRefreshableView().setOnItemClickListener(new RecordItemClickListener(this));
    }

    @Override
    protected void bindData() {
        this.items = new ArrayList();
        this.pageIndex = 1;
        // The adapter is built and attached only while it is null.
        if (this.adapter == null) {
            this.adapter = new CompactArticleAdapter(this.context, this.items, "2");
            this.listView.getRefreshableView().setAdapter(this.adapter);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.view_select_seal;
    }
}
