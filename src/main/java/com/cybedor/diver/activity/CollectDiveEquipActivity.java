/*
 * Lists the user's collected equipment and serves both as a browser and as a picker. loadEquips
 * hands a page request to TaskExecutor, page 1 with size 10 at startup, and pull-to-refresh goes
 * to a separate listener. A tap either opens the details screen under request code 49 or, when the
 * intent asked for selection, returns the tapped item to the caller as share content and closes. A
 * result under code 49 removes the row once the returned item is no longer collected.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ArticleListAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class CollectDiveEquipActivity extends BaseBroadcastActivity implements
		AdapterView.OnItemClickListener {
	private TitleView titleView = null;
	PullToRefreshListView listView = null;

	ArrayList<EquipmentBean> items = null;
	ArticleListAdapter adapter;

	int page = 1;
	/**
	 * Set from the intent's RCE_ActivityResultCode extra; when true, taps return share content
	 * instead of opening the details screen.
	 */
	private Boolean fromSelect = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_collect;
	}

	public void loadEquips(String page, String pageSize, boolean fromPull) {
		TaskExecutor.execute(new CollectDiveEquipLoadTask(this, page, pageSize,
				fromPull));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.profile_titleview);
		listView = (PullToRefreshListView) findViewById(R.id.body_listview);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.collect_equip_title_tv);
		items = new ArrayList<EquipmentBean>();
		adapter = new ArticleListAdapter(CollectDiveEquipActivity.this, items);
		ListView dataListView = listView.getRefreshableView();
		dataListView.setAdapter(adapter);
		loadEquips(String.valueOf(page), "10", true);
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		listView.getRefreshableView()
				.setOnItemClickListener(this);
		listView.setOnRefreshListener(new CollectDiveEquipPullListener(this));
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
		// The details hand the item back on any toggle; its row leaves only once it is un-collected.
		if (requestCode == 49 && data != null
				&& "0".equals(((EquipmentBean) data.getSerializableExtra(getString(R.string.key_data_name))).getIsCollect())) {
			int position = data.getExtras().getInt(
					getString(R.string.key_int_name));
			// The int overload of remove drops the row at the index the details screen sent back,
			// which is the position stored by onItemClick.
			items.remove(position);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		if (fromSelect) {
			// Return the selected equipment as share content
			EquipmentBean dealBackbean = items.get(position);
			ShareInfo shareInfo = new ShareInfo();

			// The content shows the price, then the discount divided by 10 with the 折 suffix, a
			// line break, and ¥ with the reduced price. With price 200 and discount 85 this gives
			// 8.5 and ¥170.0, because the multiplication and division bind before the string
			// concatenation.
			String priceSur = this.getString(R.string.diver_tour_tag_nowprice)
					+ dealBackbean.getPrice()
					+ "    "
					+ (dealBackbean.getDiscount() / 10.0) + "折" + "\n"
					+ "¥" + dealBackbean.getPrice()
					* dealBackbean.getDiscount() / 100.0;

			shareInfo.setImageUrl(dealBackbean.getCoverPhoto());
			shareInfo.setContent(priceSur);
			shareInfo.setTitle(dealBackbean.getName());
			// The share link carries the item id and the current API language as query parameters.
			shareInfo.setShareUrl("http://admin.sharehost.example/manage/share/equipShare.do?id="
					+ dealBackbean.getId()
					+ "&language="
					+ ApiClient.currentLanguage());
			shareInfo.setContentId(dealBackbean.getId());
			// Equipment is sent as content type "2"; the tour screen sends "3" through the same
			// share flow.
			shareInfo.setContentType("2");

			bundle.putBoolean(getString(R.string.RCE_ActivityExtraLogin), false);
			bundle.putString("isShare", "isShare");
			bundle.putSerializable(
					getString(R.string.otherInfo), shareInfo);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			// The caller receives the ShareInfo under the otherInfo key, with a false login flag
			// and the isShare marker, and this screen closes without opening the details screen.
			setResult(RESULT_OK, intent);
			this.finish();
			return;
		}
		bundle.putSerializable(getString(R.string.RCE_ActivityResultDataId),
				items.get(position));
		// The details read the position under this key and hand it back under key_int_name.
		bundle.putInt(getString(R.string.RCE_ActivityResultId), position);
		// Sets the same RCE_ActivityResultCode extra that this screen reads into fromSelect, here
		// always to true.
		bundle.putBoolean(getString(R.string.RCE_ActivityResultCode), true);
		ActivityNavigator.startActivityForResultWithExtras(this,
				DiverEquipDetailActivity.class, bundle, 49);
	}
}
