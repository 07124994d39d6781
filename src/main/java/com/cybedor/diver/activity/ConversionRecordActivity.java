/*
 * Shows the user's exchange records in a pull-to-refresh list. initData resets paging and loads
 * the first page through ConversionRecordTask into records, which backs recordAdapter, and
 * ConversionRecordRefreshListener triggers further loads.
 */
package com.cybedor.diver.activity;

import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ConversionRecordAdapter;
import com.cybedor.diver.bean.ConversionRecord;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 兑换记录
 */
public class ConversionRecordActivity extends BaseActivity {
	private TitleView titleView;
	PullToRefreshListView listView;
	TextView emptyText;
	
	ArrayList<ConversionRecord> records;
	ConversionRecordAdapter recordAdapter;
	
	/**
	 * The page of records last asked for, reset to 1 in initData.
	 */
	int page = 1;
	
	/**
	 * Page and size travel to ConversionRecordTask as strings, along with whether to clear the
	 * records already shown.
	 */
	final void fetchRecords(String currentPage, String currentPageSize, boolean clearData){
		TaskExecutor.execute(new ConversionRecordTask(this, currentPage, currentPageSize, clearData));
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_conversion_record;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (PullToRefreshListView)findViewById(R.id.liistView);
		emptyText = (TextView)findViewById(R.id.textView);
	}
	

	@Override
	protected void initData() {
		page = 1;
		titleView.setTitle(getString(R.string.menu_item_conversion_record));
		records = new ArrayList<ConversionRecord>();
		recordAdapter = new ConversionRecordAdapter(ConversionRecordActivity.this, records);
		listView.getRefreshableView().setAdapter(recordAdapter);
		// Page 1 with 10 items; "" + page turns the number into the string the task takes.
		fetchRecords("" + page, "10", false);
	}

	@Override
	protected void initListeners() {
		titleView.setDefaultBackButton();
		listView.setOnRefreshListener(new ConversionRecordRefreshListener(this));
	}

}
