/*
 * Searches communities by keyword and lists the results, with SearchCommunityTask doing the work
 * through TaskExecutor. initViews starts with the empty view shown and the list hidden. A static
 * instance lets other code reach the live screen. The title-bar search button and list scrolling
 * are handled by listener classes that receive this activity, and the keyword and pageIndex
 * (starting at 1) are kept as fields.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CommunityAdapter;
import com.cybedor.diver.bean.CommunityBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class SearchCommunityActivity extends BaseActivity {
	/**
	 * Set by initData to the most recent instance and cleared when that screen is destroyed;
	 * getInstance returns null until then.
	 */
	private static SearchCommunityActivity instance;
	
	protected TitleView titleView;
	protected ListView listView;
	EditText searchInput;
	
	View emptyView;
	View loadingView;
	TextView hintText;
	
	protected int pageIndex = 1;
	String keyword = "";
	
	CommunityAdapter adapter;
	ArrayList<CommunityBean> communities;
	
	/**
	 * Passes the keyword argument to the task; the keyword field is not changed here.
	 */
	final void searchCommunities(String keyword) {
		TaskExecutor.execute(new SearchCommunityTask(this, this, getString(R.string.please_wait),
				true, keyword));
	}
	
	public static SearchCommunityActivity getInstance() {
		return instance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_communities;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.community_list_view);
		searchInput = (EditText) findViewById(R.id.search_input);
		hintText = (TextView) findViewById(R.id.hint_text);
		emptyView = findViewById(R.id.empty_view);
		loadingView = findViewById(R.id.progress_layout);
		
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		instance = this;
		
		titleView.setTitle(R.string.title_search_community);
		
		// The adapter wraps this exact list, so results must go into communities, followed by a
		// notify, for them to appear.
		communities = new ArrayList<CommunityBean>();
		adapter = new CommunityAdapter(this, communities);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		
		titleView.setRightText(getString(R.string.label_search), new SearchCommunityClickListener(this));
		
		listView.setOnScrollListener(new SearchCommunityScrollListener(this));
	}
	
	@Override
	protected void initExtras() {
		super.initExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the field only if no newer screen has replaced this one, so destroying an old
		// screen does not erase the live reference.
		if (instance == this) {
			instance = null;
		}
	}

	public String getKeyword() {
		return keyword;
	}
}
