/*
 * Shows funds still in transit: two amounts from a summary passed in the intent, and a paged list
 * of in-transit records. initExtras reads the summary, then initData shows it, binds an adapter
 * over the items list and loads page 1 with page size "10". The header and footer refresh
 * listeners of the PullToRefreshView each receive this activity, whose list, items, adapter and
 * pageNo are package-private.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.UnbalancedAdapter;
import com.cybedor.diver.bean.TradeRecord;
import com.cybedor.diver.bean.UnbalancedSummary;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.PullToRefreshView;

import java.util.ArrayList;

/**
 * <p>
 * 在途资金页面
 * </p>
 * 
 */
public class WalletUnbalancedMoneyActivity extends BaseActivity {

	private TitleView titleView;
	private TextView firstAmountText;
	private TextView secondAmountText;
	CaculSizeListView listView;
	PullToRefreshView refreshView;

	ArrayList<TradeRecord> items;
	UnbalancedAdapter itemAdapter;
	/**
	 * Stays null when the intent has no extras or no value under the key; showSummary then leaves
	 * both amount texts as they are.
	 */
	private UnbalancedSummary summary;
	int pageNo = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_unbalanced;
	}

	@Override
	protected void initViews() {

		titleView = (TitleView) findViewById(R.id.title_view);
		firstAmountText = (TextView) findViewById(R.id.tv_first_unbalanced);
		secondAmountText = (TextView) findViewById(R.id.tv_second_unbalanced);
		listView = (CaculSizeListView) findViewById(R.id.lv_unbalanced);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
	}

	@Override
	protected void initExtras() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A value stored under this key that is not an UnbalancedSummary makes this cast throw
			// ClassCastException; a missing key gives null.
			summary = (UnbalancedSummary) bundle.getSerializable(getString(R.string.bundle_paramters));
		}
	}

	@Override
	protected void initData() {

		titleView.setTitle(getString(R.string.wallet_unbalanced_money_title));
		// Uses the summary read in initExtras, so that hook must run before this one.
		showSummary(summary);
		// assemble data
		items = new ArrayList<TradeRecord>();
		itemAdapter = new UnbalancedAdapter(this, items);
		listView.setAdapter(itemAdapter);
		// load data
		this.loadRecords(false, pageNo, "10");
	}

	@Override
	protected void initListeners() {

		titleView.initBackButton();
		refreshView.setOnHeaderRefreshListener(new UnbalancedHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new UnbalancedFooterRefreshListener(this));
	}

	/**
	 * 显示在途资金
	 */
	private void showSummary(UnbalancedSummary summary) {

		if (summary != null) {
			// Each line is a currency label, a space and the amount, for example the diamond label
			// followed by " " and the first amount.
			firstAmountText.setText(getString(R.string.wallet_diamond) + " " + summary.getFirstAmount());
			secondAmountText.setText(getString(R.string.wallet_goldcoin) + " " + summary.getSecondAmount());
		}
	}

	/**
	 * 加载在途交易记录
	 */
	final void loadRecords(boolean isPullUpAction, int pageNo, String pageSize) {

		// Only queues the task; the pageNo parameter hides the field, which stays unchanged.
		TaskExecutor.execute(new LoadUnbalancedTask(this, pageNo, pageSize, isPullUpAction));
	}
}
