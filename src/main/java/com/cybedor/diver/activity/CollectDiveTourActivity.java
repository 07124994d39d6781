/*
 * Lists collected dive tours and doubles as a picker. initListeners builds a ProductListAdapter
 * over tours and loads page 1 with size 10 through TaskExecutor, and pull-to-refresh goes to a
 * separate listener. A tap either opens the tour details under request code 48 or, when the intent
 * asked for selection, returns the tour as share content and finishes. A RESULT_OK under code 48
 * removes the row once the tour is no longer collected.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ProductListAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class CollectDiveTourActivity extends BaseBroadcastActivity implements
		AdapterView.OnItemClickListener {
	private TitleView titleView = null;
	PullToRefreshListView listView = null;

	ArrayList<TourBean> tours = null;
	ProductListAdapter adapter;
	int page = 1;
	private Boolean fromSelect = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_collect;
	}

	public void loadTours(String page, String pageSize, boolean fromPull) {
		TaskExecutor.execute(new CollectDiveTourLoadTask(this, page, pageSize,
				fromPull));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.profile_titleview);
		listView = (PullToRefreshListView) findViewById(R.id.body_listview);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.collect_tour_title_tv);
		tours = new ArrayList<TourBean>();
		adapter = new ProductListAdapter(CollectDiveTourActivity.this, tours);
		ListView dataListView = listView.getRefreshableView();
		dataListView.setAdapter(adapter);
		loadTours(String.valueOf(page), "10", true);
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		listView.getRefreshableView()
				.setOnItemClickListener(this);
		listView.setOnRefreshListener(new CollectDiveTourPullListener(this));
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
		// The details hand the tour back on any toggle; its row leaves only once it is un-collected.
		if (requestCode == 48 && resultCode == RESULT_OK && data != null
				&& "0".equals(((TourBean) data.getSerializableExtra(getString(R.string.key_item))).getIsCollect())) {
			// Unlike the equipment screen, the result is acted on only with RESULT_OK, and the
			// index comes back under key_index.
			int index = data.getExtras().getInt(
					getString(R.string.key_index));
			tours.remove(index);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		if (fromSelect) {
			// Return the selected tour as share content
			TourBean dealBackbean = tours.get(position);
			ShareInfo shareInfo = new ShareInfo();
			shareInfo.setImageUrl(dealBackbean.getCoverPhoto());
			// The share text is discount/10.0 followed by 折, then ¥ and price*discount/100.0 on
			// the next line. A price of 300 with a discount of 90 gives 9.0 and ¥270.0.
			String priceSur = this.getString(R.string.diver_tour_tag_nowprice)
					+ dealBackbean.getPrice()
					+ "    "
					+ (dealBackbean.getDiscount() / 10.0) + "折" + "\n"
					+ "¥" + dealBackbean.getPrice()
					* dealBackbean.getDiscount() / 100.0;
			shareInfo.setContent(priceSur);
			shareInfo.setTitle(dealBackbean.getTitle());
			// The share link carries the tour id and the current API language as query parameters.
			shareInfo
					.setShareUrl("http://admin.sharehost.example/manage/share/tourShare.do?id="
							+ dealBackbean.getId()
							+ "&language="
							+ ApiClient.currentLanguage());
			shareInfo.setContentId(dealBackbean.getId());
			// Tours are sent as content type "3"; the equipment screen sends "2".
			shareInfo.setContentType("3");

			bundle.putBoolean(getString(R.string.RCE_ActivityExtraLogin), false);
			bundle.putString("isShare", "isShare");
			bundle.putSerializable(
					getString(R.string.otherInfo), shareInfo);

			Intent intent = new Intent();
			intent.putExtras(bundle);
			// The ShareInfo goes back under otherInfo with RESULT_OK, together with a false login
			// flag and the isShare marker. The early return keeps the details screen from opening.
			setResult(RESULT_OK, intent);
			this.finish();
			return;
		}
		// The details screen receives the tour under RCE_TourDataId and the tapped position under
		// RCE_ActivityResultId; onActivityResult reads the position back under key_index.
		bundle.putSerializable(getString(R.string.RCE_TourDataId),
				tours.get(position));
		bundle.putInt(getString(R.string.RCE_ActivityResultId), position);
		bundle.putBoolean(getString(R.string.RCE_ActivityResultCode), true);
		ActivityNavigator.startActivityForResultWithExtras(this,
				DiverTourDetailActivity.class, bundle, 48);

	}
}
