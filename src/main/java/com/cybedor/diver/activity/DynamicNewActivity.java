/*
 * Shows a pull-to-refresh list of dynamics, with an empty-state layout and a button for posting a
 * new one. initData binds the adapter to dynamicList and requests page 1 with a size of 10. A
 * broadcast with the dynamic action refetches everything loaded so far in a single request. On
 * back-key release, hasChanged decides whether RESULT_OK and a flag go back to the caller. A
 * screen opened from a push hides its title and clears sinceId.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.DynamicAdapter;
import com.cybedor.diver.bean.DynamicBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 功 能:动态页面
 */
public class DynamicNewActivity extends BaseActivity {

	/** 标题 **/
	private TitleView titleView;

	/** 列表 **/
	PullToRefreshListView refreshListView;

	/** 动态列表 **/
	ArrayList<DynamicBean> dynamicList;

	/** 动态适配器 **/
	DynamicAdapter dynamicAdapter;

	/** 选中的动态 **/
	DynamicBean selectedDynamic;

	String sinceId;

	/** pager 页数 **/
	int pageNum = 1;

	/** 空白界面 **/
	LinearLayout emptyLayout;

	private Button newDynamicButton;

	boolean isFromPush;

	Bundle bundle;
	/** 页面是否有变化 ，处理返回的逻辑**/
	boolean hasChanged = false;

	/**
	 * Sets sinceId when the object is created, before initExtras can clear it.
	 */
	public DynamicNewActivity() {
		sinceId = "1";
	}

	/** 获取布局 **/
	@Override
	protected int getLayoutId() {
		return R.layout.activity_diver_dynamic_new;
	}

	/** 获取动态 **/
	public void loadDynamics(int pageNum, String pageSize, boolean isRefresh, boolean isPullRefresh) {
		// The page size travels as a string, and the two flags are passed straight to
		// DynamicListLoadTask.
		TaskExecutor.execute(new DynamicListLoadTask(this, pageNum, pageSize, isRefresh, isPullRefresh));
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (intent.getAction().equals("com.cybedor.diver.activity.dynamic")) {
			// 再次获取动态
			loadDynamics(1, (pageNum * Integer.parseInt("10")) + "", false, false);
		}
		// super runs after the reload is queued, so the base class still sees every broadcast.
		super.onBroadcastReceived(context, intent);
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		refreshListView = (PullToRefreshListView) findViewById(R.id.dynamic_refresh);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		newDynamicButton = (Button) findViewById(R.id.new_dynamic);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_diver_dynamic));
		// 初始化List
		dynamicList = new ArrayList<DynamicBean>();
		// 初始化适配器
		dynamicAdapter = new DynamicAdapter(this, dynamicList);
		// The adapter shares dynamicList by reference, so the load task's changes to that list are
		// what the adapter shows.
		refreshListView.getRefreshableView().setAdapter(dynamicAdapter);
		// 获取数据
		loadDynamics(pageNum, "10", false, true);
	}

	@Override
	protected void initListeners() {
		// 标题
		titleView.setBackBtn(new BackListener(this));
		newDynamicButton.setOnClickListener(new DynamicToBarClickListener(this));
		// 设置动态下拉监听
		refreshListView.setOnRefreshListener(new DynamicPullListener(this));
		// 点击每个动态触发跳转事件
		refreshListView.getRefreshableView().setOnItemClickListener(new DynamicItemClickListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				// The result is set only on ACTION_UP, and the event still goes to super, so
				// normal back handling runs afterwards.
				if (hasChanged) {
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.login_or_register), true);
					setResult(Activity.RESULT_OK, intent);
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/** 读取上个页面传递过来的intent **/
	@Override
	protected void initExtras() {
		super.initExtras();
		if (getIntent().getExtras() != null) {
			// The flag is read from the login_or_register key.
			isFromPush = getIntent().getExtras().getBoolean(getString(R.string.login_or_register), false);
			if (isFromPush) {
				sinceId = "";
				// titleView must already be assigned here, so this has to run after initViews.
				titleView.setVisibility(View.GONE);// 标题栏不显示
			}
		}
	}

	// 返回时列表仍为空则关闭页面
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == 41 && resultCode == RESULT_OK) {
				// A screen opened from a push stays open even when its list is empty, and a null
				// list is skipped. Exceptions are only printed, and super runs in every case.
				if (!isFromPush && dynamicList != null && dynamicList.size() <= 0) {
					finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
