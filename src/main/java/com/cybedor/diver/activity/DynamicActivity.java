/*
 * Pages the current user's dynamics from DynamicApi into a MessageAdapter list. The page field
 * tracks how many pages are on screen. A pull-down reloads all of them at once from page 1 with
 * size 10 * page, and a pull-up appends page + 1. A broadcast with the dynamic action reloads like
 * a pull-down. Opening a row starts the post details for request 41, and an OK result marks that
 * row's status "1".
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.MessageAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.DynamicApi;
import com.cybedor.diver.bean.DynamicBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshBase;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Shows the current user's messages in a pull-to-refresh list, with an empty-state view and a
 * button that opens the nearby map (NearbyActivity).
 */
public class DynamicActivity extends BaseBroadcastActivity {
	private TitleView title;
	PullToRefreshListView listView;
	ArrayList<DynamicBean> posts;
	MessageAdapter adapter;
	DynamicBean selectedPost;
	Bundle extras;
	LinearLayout emptyView;

	private Button publishButton;

	/**
	 * Count of pages shown so far. It starts at 1 for the first load, and the next pull-up builds
	 * on it.
	 */
	int page = 1;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_dynamic;
	}

	/**
	 * type is the page (1, or page + 1 for the next ten) and size the count as a string. isPullToRefresh
	 * replaces the list instead of appending. isCount shows emptyView when nothing comes back or
	 * the status is not "10000".
	 */
	public void loadPosts(final int type, final String size,
			final boolean isPullToRefresh, final boolean isCount) {
		TaskExecutor.execute(new Runnable() {

			@Override
			public void run() {
				// the user's dynamics a page at a time: type is the page, size its rows
				ResponseBean response = new DynamicApi().findDynamics(
						TApplication.currentUser.getId(), "" + type, size);
				// Any status other than the success code takes the last branch. Every branch ends
				// the refresh spinner on the UI thread.
				if (response.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
					final ArrayList<DynamicBean> tempList = (ArrayList<DynamicBean>) response
							.getObject();

					if (!tempList.isEmpty()) {
						if (isPullToRefresh) {
							runOnUiThread(new Runnable() {
								public void run() {
									posts.clear();
									posts.addAll(tempList);
									// Integer division turns the size back into a page count: a
									// refresh of size "30" leaves page at 3.
									page = Integer.parseInt(size) / 10;
									listView.onRefreshComplete();
									adapter.notifyDataSetChanged();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									posts.addAll(tempList);
									// page moves only when a page came back with rows. An empty
									// pull-up leaves it unchanged, so the next pull-up asks for
									// the same page again.
									page = type;
									listView.onRefreshComplete();
									adapter.notifyDataSetChanged();
								}
							});
						}
					} else {
						// 没有动态时显示空白提示
						runOnUiThread(new Runnable() {
							public void run() {
								listView.onRefreshComplete();
								if (isCount) {
									emptyView.setVisibility(View.VISIBLE);
								}
							}
						});
					}
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							listView.onRefreshComplete();
							if (isCount) {
								emptyView.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			}
		});
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (intent.getAction().equals("com.cybedor.diver.activity.dynamic")) {
			// Reloads from page 1 with size 10 * page, so page 1 requests "10".
			loadPosts(1, "" + Integer.parseInt("10") * page, true, false);
		}
		super.onBroadcastReceived(context, intent);
	}

	@Override
	protected void initViews() {
		title = (TitleView) findViewById(R.id.title_view);
		listView = (PullToRefreshListView) findViewById(R.id.posts_listview);

		emptyView = (LinearLayout) findViewById(R.id.empty_posts);
		publishButton = (Button) findViewById(R.id.go_publish);
	}
	


	@Override
	protected void initListeners() {
		title.setTitle(this.getString(R.string.msg_title));

		posts = new ArrayList<DynamicBean>();
		adapter = new MessageAdapter(DynamicActivity.this, posts);
		listView.getRefreshableView().setAdapter(adapter);

		loadPosts(page, "10", false, true);
		
		new LocalDataDao().updateFindNum(this, "4");
	}

	@Override
	protected void initData() {
		title.showBackButton();

		publishButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityNavigator.startActivity(DynamicActivity.this,
						NearbyActivity.class);
			}
		});
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Reloads everything shown so far in one request. With page 2 this asks for page 1
				// with size "20".
				loadPosts(1, "" + Integer.parseInt("10") * page, true, false);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the next page with size 10.
				loadPosts(page + 1, "10", false, false);
			}
		});

		listView.getRefreshableView()
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int index, long id) {
						Bundle bundle = new Bundle();
						// The status and the post go along with the row index, stored under
						// "position", which is the key onActivityResult reads back.
						bundle.putString("messageStatus", posts.get(index).getStatus());
						bundle.putSerializable(getString(R.string.bun_notify),
								posts.get(index));
						bundle.putInt("position", index);
						// the post is opened by its id, as the details read it
						bundle.putString(getString(R.string.tag_post), posts.get(index).getQuestionId());

						ActivityNavigator.startActivityForResultWithExtras(
								DynamicActivity.this,
								DetailsBarPostActivity.class,
								bundle,
								41);

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 41
				&& resultCode == RESULT_OK && data != null) {
			// The index comes from the returned extras, so it must still point into posts. Setting
			// status "1" changes that row in place.
			int index = data.getExtras().getInt("position");
			posts.get(index).setStatus("1");
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
