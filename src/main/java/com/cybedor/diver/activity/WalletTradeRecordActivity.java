/*
 * Lists the user's trade records in a pull-to-refresh list, one page at a time. initData puts an
 * empty-hint header above the list, binds an adapter over the records list and loads page 1 with
 * page size "10". LoadTradeRecordsTask and TradeRecordRefreshListener each receive this activity,
 * whose list, records, adapter and pageNo are package-private.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.TradeRecordAdapter;
import com.cybedor.diver.bean.TradeRecord;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.EmptyHintView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * <p>
 * 交易记录页面
 * </p>
 * 
 */
public class WalletTradeRecordActivity extends BaseActivity {

	private TitleView titleView;
	PullToRefreshListView listView;

	protected LinearLayout headerContainer;
	protected String emptyHint;
	ArrayList<TradeRecord> records;
	TradeRecordAdapter recordAdapter;
	/**
	 * Starts at 1, and the first load in initData requests this page.
	 */
	int pageNo = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_trade_record;
	}

	@Override
	protected void initViews() {

		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (PullToRefreshListView) findViewById(R.id.lv_trade_records);
		headerContainer = (LinearLayout) findViewById(R.id.layout_list_header_container);
	}

	@Override
	protected void initData() {

		titleView.setTitle(getString(R.string.wallet_trade_record));
		emptyHint = getString(R.string.wallet_trade_records_empty);
		// The same hint text fills all three text slots and the refresh button is hidden, so the
		// header shows only the empty message.
		EmptyHintView emptyView = new EmptyHintView(this, 1, emptyHint, emptyHint, emptyHint);
		emptyView.hideRefreshButton();
		headerContainer.addView(emptyView);
		headerContainer.setVisibility(View.VISIBLE);
		// assemble data
		records = new ArrayList<TradeRecord>();
		// The adapter is built over the records list itself, so records must be created before it.
		recordAdapter = new TradeRecordAdapter(this, records);
		listView.getRefreshableView().setAdapter(recordAdapter);
		// load data
		this.loadRecords(false, pageNo, "10");
	}

	@Override
	protected void initListeners() {

		titleView.initBackButton();
		listView.setOnRefreshListener(new TradeRecordRefreshListener(this));
	}

	/**
	 * 加载交易记录
	 */
	final void loadRecords(boolean isPullUpAction, int pageNo, String pageSize) {

		// Only queues the task. The pageNo parameter hides the field, so this call never changes
		// the field.
		TaskExecutor.execute(new LoadTradeRecordsTask(this, pageNo, pageSize, isPullUpAction));
	}
}
