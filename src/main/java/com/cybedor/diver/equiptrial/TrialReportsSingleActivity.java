/*
 * Lists trial reports for one piece of equipment, in a PhotoFallScrollView inside a
 * PullToRefreshView; the equipment id arrives in the intent as "equip_id". initData loads page 1
 * through loadReports. The header and footer refresh listeners are created with this activity,
 * which exposes the public page counter and loadReports to them. Each load may show a loading
 * dialog, then hands page, ref and the refresh flag to ReportsLoadCallback on TaskExecutor.
 */
package com.cybedor.diver.equiptrial;

import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.task.LoadingDialog;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.PullToRefreshView;

/**
 * 试用报告单个装备列表
 */
public class TrialReportsSingleActivity extends BaseActivity {
	private TitleView titleView;
	// 下拉布局
	PullToRefreshView refreshView;
	PhotoFallScrollView photoScrollView;
	// 当前页
	public int page = 1;
	// 是否显示加载框
	boolean showLoading = true;
	String equipId; // 装备列表ID

	@Override
	protected int getLayoutId() {
		return R.layout.reports_equips_activity;
	}

	/**
	 * 加载报告列表
	 * 
	 * @param page
	 * @param ref
	 * @param refresh
	 */
	public void loadReports(int page, String ref, boolean refresh) {
		// The dialog appears only while showLoading is true; the field is package-visible and
		// starts true, and the request runs whether or not the dialog shows.
		if (showLoading) LoadingDialog.show(this, getString(R.string.loading_tip), true);
		// 异步获取评测报告列表
		TaskExecutor.execute(new ReportsLoadCallback(this, page, ref, refresh));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh);
		// 试用报告列表
		photoScrollView = (PhotoFallScrollView) findViewById(R.id.photofall);

	}

	@Override
	protected void initData() {
		// The first load asks for page 1 with ref "10" and refresh false.
		titleView.setTitle(getString(R.string.title_trial_reports));

		// 异步加载接口获取评测报告列表
		loadReports(page, "10", false);

	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();

		refreshView.setOnHeaderRefreshListener(new ReportsHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new ReportsFooterRefreshListener(this));
	}

	@Override
	protected void initExtras() {
		super.initExtras();
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// The key here is "equip_id" with an underscore, unlike the "equipId" key read by the
		// other trial screens.
		equipId = data.getString("equip_id");
	}
}
