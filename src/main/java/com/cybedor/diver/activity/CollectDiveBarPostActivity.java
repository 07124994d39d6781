/*
 * Shows the user's collected posts in a pull-to-refresh list and keeps that list in step with
 * changes made on other screens. initListeners creates the backing posts list and the
 * MixedItemAdapter over it, then loadPosts hands TaskExecutor a load task for page 1 with a page
 * size of 10. Pull-to-refresh goes to a separate listener that receives this activity. When a
 * screen returns under request code 37, onActivityResult removes or replaces the row at the
 * returned position in the same list the adapter reads.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.MixedItemAdapter;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class CollectDiveBarPostActivity extends BaseBroadcastActivity {
	private TitleView titleView = null;
	PullToRefreshListView listView = null;

	ArrayList<QuestionBean> posts = null;
	MixedItemAdapter adapter = null;

	int page = 1;
	/**
	 * Read from the intent in initExtras and handed to the adapter when it is built, so the
	 * adapter sees the intent's value only if initExtras has run before initListeners.
	 */
	private Boolean fromSelect = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_collect;
	}

	public void loadPosts(String page, String pageSize, boolean fromPull) {
		TaskExecutor
				.execute(new CollectDiveBarPostLoadTask(this, page, pageSize,
						fromPull));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.profile_titleview);
		listView = (PullToRefreshListView) findViewById(R.id.body_listview);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.collect_post_tv);
		posts = new ArrayList<QuestionBean>();
		adapter = new MixedItemAdapter(CollectDiveBarPostActivity.this, posts,
				fromSelect, true, null);
		listView.getRefreshableView().setAdapter(adapter);
		loadPosts(String.valueOf(page), "10", true);
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		listView.setOnRefreshListener(new CollectDiveBarPostPullListener(this));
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
		if (requestCode == 37 && data != null) {
			try {
				int position = data.getExtras().getInt("position");
				// The post was removed or flagged: drop it, otherwise replace it with the updated one
				if (data.getExtras().containsKey(
						getString(R.string.RCE_ActivityResultMessage))
						|| (data.getExtras().getBoolean(
								getString(R.string.RCE_ActivityExtraFlag)))) {
					posts.remove(position);
				} else {
					QuestionBean postBean = (QuestionBean) data.getExtras()
							.getSerializable(
									getString(R.string.Question));
					posts.remove(position);
					// Removing and then inserting at the same index keeps the row order and the
					// size; replacing position 2 in a list of 5 leaves 5 rows with the new bean at
					// index 2.
					posts.add(position, postBean);
				}
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
