/*
 * Searches appointments and lets the user pick one. The submit and pull listeners call
 * searchAppointments, which queues an AppointmentSearchTask showing the searching text. Results
 * fill a list bound to CompactDiverAdapter. An appointment returned by a child screen for request
 * 40 is kept in selected and handed back as this screen's result when the back key is pressed.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CompactDiverAdapter;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 搜索预约
 */
public class AppointmentSearchActivity extends BaseActivity {

	TitleView titleBar;
	EditText searchInput;
	PullToRefreshListView refreshList;
	CompactDiverAdapter adapter;
	ArrayList<ActivityBean> results;
	String keyword;
	/**
	 * Stays null until request 40 returns an appointment. The back key returns it even while it is
	 * still null.
	 */
	ActivityBean selected = null;
	int page = 1;

	@Override
	protected int getLayoutResId() {
		return R.layout.partial_page_search;
	}

	/**
	 * page and rows are passed as strings, and the task receives this activity both as context and
	 * as owner.
	 */
	public void searchAppointments(String page, String rows, boolean append, String keyword, boolean has_radius) {
		TaskExecutor.execute(new AppointmentSearchTask(this, this, getString(R.string.str_searching), true, page, rows, keyword, append));
	}

	@Override
	protected void initViews() {
		titleBar = (TitleView) findViewById(R.id.top_layout);
		searchInput = (EditText) findViewById(R.id.search_input);
		refreshList = (PullToRefreshListView) findViewById(R.id.search_listview);
	}

	@Override
	protected void initListeners() {
		titleBar.setTitle(R.string.str_search_appointment);
		results = new ArrayList<ActivityBean>();
		adapter = new CompactDiverAdapter(this,results);
		refreshList.getRefreshableView().setAdapter(adapter);
	}

	@Override
	protected void initData() {
		titleBar.setBackBtn(new AppointmentSearchConfirmListener(this));
		titleBar.setRightBtn(getString(R.string.str_search), new AppointmentSearchSubmitListener(this));
		refreshList.setOnRefreshListener(new AppointmentSearchPullListener(this));
        refreshList.getRefreshableView().setOnItemClickListener(new AppointmentSearchItemClickListener(this));
	}

	@Override
	protected void initExtras() {
		getIntent().getExtras();
		super.initExtras();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 40 && resultCode == RESULT_OK) {
			if (data != null) {
				// Only a result that actually contains the str_md5_key entry replaces the current
				// selection.
				if (data.getExtras().containsKey(getString(R.string.str_md5_key))) {
					selected = (ActivityBean) data.getExtras().getSerializable(getString(R.string.str_md5_key));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always ends with RESULT_OK and the current selection under str_md5_key, whether or
		// not anything was chosen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent ret = new Intent();
        	ret.putExtra(getString(R.string.str_md5_key), selected);
        	setResult(RESULT_OK,ret);
        	finish();
        }
		return super.onKeyDown(keyCode, event);
	}
}
