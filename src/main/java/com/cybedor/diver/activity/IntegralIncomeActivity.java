/*
 * Lists the user's point income records in a paged pull-to-refresh list, with a title-bar button
 * to the ranking and a button to the points mall. pageNo holds the current page: pull-down resets
 * it to 1 and reloads with isRefresh set, while pull-up advances it before loading. loadRecords
 * appends each page, clearing the list first on refresh. On failure it steps pageNo back if it
 * still matches the failed page.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.IncomeRecordAdapter;
import com.cybedor.diver.bean.IncomeRecord;
import com.cybedor.diver.net.ApiRequest;
import com.cybedor.diver.net.Response;
import com.cybedor.diver.net.Task;
import com.cybedor.diver.net.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshBase.OnRefreshListener;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 积分收益记录
 *
 */
public class IntegralIncomeActivity extends BaseActivity {

	private TitleView titleView;
	
	TextView totalText;
	Button exchangeButton;
	
	PullToRefreshListView incomeListView;
	
	ArrayList<IncomeRecord> records;
	IncomeRecordAdapter recordAdapter;
	int pageNo = 1;
	
	/**
	 * page is a string, so the rollback compares it with "" + pageNo; for example, pageNo 3 after
	 * a failed page "3" returns to 2. Success re-enables pull-up, and both refresh indicators end
	 * whatever the result.
	 */
	final void loadRecords(final String page, final String pageSize, final boolean isRefresh){
		TaskExecutor.execute(new Task() {
			
			@Override
			protected Response doInBack() {
				return ApiRequest.getIntegralIncomeList(page, pageSize);
			}
			
			@SuppressWarnings("unchecked")
			@Override
			protected void onPost(Response result) {
				if(result.success){
					if(isRefresh){
						records.clear();
					}
					records.addAll((ArrayList<IncomeRecord>)result.data);
					incomeListView.setPullLoadEnabled(true);
					recordAdapter.notifyDataSetChanged();
					
				}else{
					if(!isRefresh && pageNo > 1 && ("" + pageNo).equals(page)){
						pageNo--;
					}
					// A failure with status 0 is taken to mean no more data: pull-up is turned off
					// with no message, until a page that loads turns it back on. Any other status
					// shows the server info. The status must read as an integer.
					if(Integer.parseInt("" + result.status) == 0){
						incomeListView.setPullLoadEnabled(false);
					}else
						ToastUtil.show(IntegralIncomeActivity.this, result.info);
				}
				
				incomeListView.onPullDownRefreshComplete();
				incomeListView.onPullUpRefreshComplete();
			}
		});
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_income_record;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView)findViewById(R.id.title_view);
		totalText = (TextView)findViewById(R.id.income_total_text);
		exchangeButton = (Button)findViewById(R.id.exchange_button);
		incomeListView = (PullToRefreshListView)findViewById(R.id.income_listview);
	}

	@Override
	protected void initData() {
		pageNo = 1;
		titleView.setTitle(getString(R.string.title_earn_incom));
		records = new ArrayList<IncomeRecord>();
		recordAdapter = new IncomeRecordAdapter(this, records);
		incomeListView.getRefreshableView().setAdapter(recordAdapter);
		// The first load passes isRefresh false because the list is still empty.
		loadRecords("" + pageNo, "10", false);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		titleView.setRightButton(R.drawable.icon_integral_rank, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IntegralIncomeActivity.this, RankingActivity.class);
				startActivity(intent);
			}
		});
		
		incomeListView.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onPullDownToRefresh() {
				pageNo = 1;
				// isRefresh true makes a successful reply replace the records instead of appending
				// to them.
				loadRecords("" + pageNo, "10", true);
			}
			
			@Override
			public void onPullUpToRefresh() {
				// pageNo advances before the request and is rolled back in onPost if it fails.
				pageNo++;
				loadRecords("" + pageNo, "10", false);
			}
		});
		
		exchangeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IntegralIncomeActivity.this, IntegralMallActivity.class);
				startActivity(intent);
			}
		});
	}
}
