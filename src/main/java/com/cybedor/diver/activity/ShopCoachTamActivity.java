/*
 * Lists a shop's coaches in a pull-to-refresh list. initExtras reads the shop id, and initData
 * builds the adapter over an empty list and requests page 1 with limit "10"; initExtras must run
 * before initData, or shopId is still null.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CoachAdapter2;
import com.cybedor.diver.bean.CoachInfo;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class ShopCoachTamActivity extends BaseActivity {

	protected TitleView titleView;
	protected PullToRefreshListView listView;
	protected CoachAdapter2 adapter;
	protected ArrayList<CoachInfo> items;
	/**
	 * Page number that initData sends; it starts at 1.
	 */
	protected int page = 1;
	String shopId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_coach_more;
	}

	/**
	 * 加载下页数据
	 */
	protected void loadPage(String shopId, int command, String limit) {
		// The first visible row index is captured before loading and handed to LoadPageTask along
		// with the query.
		int index = listView.getRefreshableView().getFirstVisiblePosition();
		TaskExecutor.execute(new LoadPageTask(this, shopId, command, limit, index));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.aty_title_view);
		listView = (PullToRefreshListView) findViewById(R.id.aty_coach_more_listview);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.coach);
		initAdapter();
		loadPage(shopId, this.page, "10");
	}

	protected void initAdapter() {
		items = new ArrayList<CoachInfo>();
		adapter = new CoachAdapter2(this, items);
		listView.getRefreshableView().setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		titleView.showDefaultBack();
		listView.setOnRefreshListener(new RefreshListener(this));
	}

	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			shopId = bundle.getString(getString(R.string.extra_shop_id));
		}
	}
}
