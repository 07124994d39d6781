package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageCardAdapter;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * @Title        DiverDotHotListActivity
 */
public class DiverDotHotListActivity extends BaseBroadcastActivity {

	private TitleView titleView;

	PullToRefreshListView listView;
	ImageCardAdapter adapter;
	ArrayList<DiveSiteBean> items;
	private Bundle extras;

	/**
	 * Pages start at 1. The first load asks for page 1 with 10 items and shows the loading
	 * indicator.
	 */
	int page = 1;
	String category = "";
	String id = "";
	private String title = "";

	@Override
	protected int getLayoutResId() {
		return R.layout.diver_dangdang_hot_list_layout;
	}
	
	@Override
	protected void initViews() {
		this.titleView = (TitleView) findViewById(R.id.title);
		listView = (PullToRefreshListView) findViewById(R.id.dangdang_drift_list_view);
	}

	@Override
	protected void initListeners() {
		this.titleView.setVisibility(View.VISIBLE);
		this.titleView.setTitle(title);
		items = new ArrayList<DiveSiteBean>();
		adapter = new ImageCardAdapter(this, items);
		listView.getRefreshableView().setAdapter(adapter);
		loadItems("" + page, "10", true);
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		listView.setOnRefreshListener(new HotListPullListener(this));
		listView.getRefreshableView()
				.setOnItemClickListener(new HotListItemClickListener(this));
	}

	@Override
	protected void initExtras() {
		extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getString gives null for a missing key. Without extras, category, id and
			// title stay "".
			// The site type and region lists send the type, the region and the title under their
			// own names.
			category = extras.getString(getString(R.string.key_data_category),
					extras.getString(getString(R.string.extra_search_province_id)));
			id = extras.getString(getString(R.string.key_data_id),
					extras.getString(getString(R.string.extra_site_type_id)));
			title = extras.getString(getString(R.string.key_oceantype),
					extras.getString(getString(R.string.extra_search_title)));
		}
		super.initExtras();
	}

	/**
	 * A new task is created per call. Page and size are passed as strings.
	 */
	public void loadItems(String page, String size, boolean showLoading) {
		HotListLoadTask loadTask = new HotListLoadTask(this, page, size,
				showLoading);
		TaskExecutor.execute(loadTask);
	}

	private String firstKey(Intent data, int... keys) {
		for (int key : keys) {
			if (data.hasExtra(getString(key))) {
				return getString(key);
			}
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Same in-place replacement as the site list: resultCode is not checked, and position must
		// be a valid index into items.
		// The site detail hands the site and its row back under the names of its back key, its
		// back button or its collect task; the first present is used.
		String siteKey = intent == null ? null : firstKey(intent, R.string.key_data_name,
				R.string.intent_extra_place_bean, R.string.json);
		if (requestCode == 51 && siteKey != null) {
			if (items != null) {
				int position = intent.getExtras().getInt(firstKey(intent, R.string.key_int_name,
						R.string.intent_extra_position, R.string.list_position));
				DiveSiteBean item = (DiveSiteBean) intent.getExtras().getSerializable(siteKey);
				items.remove(position);
				items.add(position, item);
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
