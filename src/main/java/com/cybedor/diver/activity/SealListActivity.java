/*
 * Shows the seal shop as a pull-to-refresh list. initListeners creates the list and its
 * ActionListAdapter, then loads page 1 with a page size of 10 through SealListLoadTask. initData
 * attaches the pull listener and the open-me button. A result under request 64 either marks one
 * row with setIsExist("1") or, with no data, reloads. A successful result under request 71 also
 * reloads.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ActionListAdapter;
import com.cybedor.diver.bean.SealTemplateBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class SealListActivity extends BaseBroadcastActivity {
	/** Views **/
	private TitleView titleView;
	PullToRefreshListView listView;

	/** Adapters **/
	ActionListAdapter adapter;

	/** Containers **/
	ArrayList<SealTemplateBean> seals;

	/**
	 * Current page, sent as a string; every reload in onActivityResult uses it.
	 */
	int page = 1;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_seal_list;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) this.findViewById(R.id.titleView);
		listView = (PullToRefreshListView) findViewById(R.id.sealListView);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.seal_mall);
		seals = new ArrayList<SealTemplateBean>();
		adapter = new ActionListAdapter(this, seals);
		listView.getRefreshableView().setAdapter(adapter);
		loadSeals(page + "", "10", true);
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		titleView.setRightImgBtn(R.drawable.openme, new SealListOpenMeListener(this));
		listView.setOnRefreshListener(new SealListPullListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 64) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					if (data.getExtras() != null) {
						// The -1 default marks a missing index, so a row changes only when an
						// index came back. The adapter is refreshed either way.
						int position = data.getExtras().getInt(getString(R.string.keyIndex), -1);
						if (position != -1) {
							seals.get(data.getExtras().getInt(getString(R.string.keyIndex))).setIsExist("1");
						}
						adapter.notifyDataSetChanged();
					}
				} else {
					// RESULT_OK without data gives no row to update, so the current page is
					// fetched again.
					loadSeals(page + "", "10", true);
				}
			}
		} else if (requestCode == 71) {
			if (resultCode == RESULT_OK) {
				loadSeals(page + "", "10", true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void loadSeals(String page, String pageSize, boolean reload) {
		TaskExecutor.execute(new SealListLoadTask(this, page, pageSize, reload));
	}
}
