/*
 * Paged, pull-to-refresh list of articles. initListeners creates items and its adapter, then
 * requests the first page. Loading, item clicks and pull events are handled by helper classes that
 * receive this activity. Its state fields are protected, so those same-package classes and
 * subclasses can reach them.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ArticleAdapter;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class InformationActivity extends BaseBroadcastActivity {
	protected TitleView titleView;
	protected ArticleAdapter adapter;
	protected ArrayList<InformationBean> items;
	protected PullToRefreshListView listView;
	protected int page = 1;
	protected boolean fromCache = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.act_information;
	}

	public void loadList(String htype, String pageno, String pagesize,
			String searchtype) {
		// Every argument travels as a string to InformationLoadTask on TaskExecutor.
		TaskExecutor.execute(new InformationLoadTask(this, htype, pageno, pagesize, searchtype));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.tl_action_bar);
		listView = (PullToRefreshListView) findViewById(R.id.lv_detaillist);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.info_title));
		items = new ArrayList<InformationBean>();
		adapter = new ArticleAdapter(this, items);
		listView.getRefreshableView().setAdapter(adapter);
		// First request: empty htype, page 1 as text, page size "10", search type "1".
		loadList("", page + "", "10", "1");
	}

	@Override
	protected void initData() {
		titleView.initBackButton();
		listView.getRefreshableView()
				.setOnItemClickListener(new InformationItemClickListener(this));
		listView.setOnRefreshListener(new InformationPullListener(this));
	}

	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			// fromCache stays false when the extras or the key are missing.
			fromCache = getIntent().getExtras().getBoolean(getString(R.string.pamars_key_fromcache), false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 68 with data removes the row at the returned position; resultCode is not
		// checked, and a position outside items makes remove throw.
		if (requestCode == 68 && data != null) {
			int position = data.getExtras().getInt(getString(R.string.IMP_REFRESH_POSITION));
			items.remove(position);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
