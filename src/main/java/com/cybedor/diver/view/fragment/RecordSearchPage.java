/*
 * Custom layout that lists records from RecordApi.searchWaitConfirmRecords and lets a role-"3"
 * user clear them. initViews finds the views, setListeners creates items and the
 * CompactArticleAdapter, and bindData attaches the item, refresh and add-button listeners.
 * requestRecords runs RecordSearchTask and loadTotalCount runs ClearRecordsTask, and both write
 * back into these public fields.
 */
package com.cybedor.diver.view.fragment;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CompactArticleAdapter;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class RecordSearchPage extends BaseCustomLayout {
    public PullToRefreshListView listView;
    public ArrayList<DiveRecordBean3> items;
    public CompactArticleAdapter adapter;
    public LinearLayout emptyView;
    public TextView titleView;
    public Button addButton;
    public RelativeLayout loadMoreLayout;
    /**
     * Set to true by ClearRecordsTask after a successful clear.
     */
    public boolean cleared = false;
    /**
     * Page counter that RecordSearchTask lowers after a failed append past page 1.
     */
    public int pageIndex = 1;
    /**
     * RecordSearchTask overwrites this with the server's count; at 10 or more the load-more layout
     * is shown.
     */
    public int totalCount = 5;

    public RecordSearchPage(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        this.listView = (PullToRefreshListView) findViewById(R.id.listView);
        this.emptyView = (LinearLayout) findViewById(R.id.view_empty);
        this.titleView = (TextView) findViewById(R.id.titleView);
        this.addButton = (Button) findViewById(R.id.button3);
        this.loadMoreLayout = (RelativeLayout) findViewById(R.id.lay_load_more);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_result;
    }

    public void requestRecords(String pageNumber, String pageSize, boolean append) {
        TaskExecutor.execute(new RecordSearchTask(this, pageNumber, pageSize, append));
    }

    @Override
    protected void bindData() {
        this.listView.getRefreshableView().setOnItemClickListener(new RecordItemOpenListener(this));
        this.listView.setOnRefreshListener(new RecordRefreshListener(this));
        this.addButton.setOnClickListener(new AddRecordClickListener(this));
    }

    @Override
    protected void setListeners() {
        this.items = new ArrayList<>();
        // The adapter is built here from items with the "3" argument; tasks change items and then
        // call notifyDataSetChanged.
        this.adapter = new CompactArticleAdapter(this.context, this.items, "3");
        this.listView.getRefreshableView().setAdapter(this.adapter);
    }

    /**
     * Starts ClearRecordsTask with the clear_record progress text as a cancelable task; no count
     * is loaded here.
     */
    public void loadTotalCount() {
        TaskExecutor.execute(new ClearRecordsTask(this, this.context, this.context.getString(R.string.clear_record), true));
    }
}
