/*
 * Lists collected dive sites in a pull-to-refresh list. initListeners builds an ImageCardAdapter
 * over the points list and starts a load task for page 1 with page size 10. The pull listener
 * receives this activity so it can call back into it.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageCardAdapter;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Lists collected dive sites. Taps go to a separate listener, and a result under request code 48
 * with an un-collected site removes its row.
 */
public class CollectDivePointActivity extends BaseBroadcastActivity {
	private TitleView titleView = null;
	PullToRefreshListView listView = null;

	ArrayList<DiveSiteBean> points = null;
	ImageCardAdapter adapter = null;

	int page = 1;
	Boolean fromSelect = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_collect;
	}

	/**
	 * Page and page size are passed to the load task as strings, and fromPull is forwarded
	 * unchanged.
	 */
	public void loadPoints(String page, String pageSize, boolean fromPull) {
		TaskExecutor.execute(new CollectDivePointLoadTask(this, page, pageSize,
				fromPull));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.profile_titleview);
		listView = (PullToRefreshListView) findViewById(R.id.body_listview);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.collect_point_title_tv);
		points = new ArrayList<DiveSiteBean>();
		adapter = new ImageCardAdapter(CollectDivePointActivity.this, points);
		ListView dataListView = listView.getRefreshableView();
		dataListView.setAdapter(adapter);
		loadPoints(String.valueOf(page), "10", true);
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		listView.setOnRefreshListener(new CollectDivePointPullListener(this));
		listView.getRefreshableView()
				.setOnItemClickListener(new CollectDivePointItemClickListener(
						this));
	}

	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			fromSelect = getIntent().getExtras().getBoolean(
					getString(R.string.RCE_ActivityResultCode));
		}
		super.initExtras();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The details hand the site back on every back; its row leaves only once it is un-collected.
		DiveSiteBean place = data == null ? null
				: (DiveSiteBean) data.getSerializableExtra(getString(R.string.intent_extra_place_bean));
		if (requestCode == 48 && place != null && "0".equals(place.getIsCollect())) {
			// The index comes back under intent_extra_position and is removed by index; with 10
			// loaded rows and index 3, the list drops to 9 and the adapter redraws.
			int index = data.getExtras().getInt(
					getString(R.string.intent_extra_position));
			points.remove(index);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
