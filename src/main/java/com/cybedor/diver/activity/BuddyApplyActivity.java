/*
 * Lists buddy applications for one user, either sent or received. initExtras reads the user id and
 * the direction flag. initListeners picks the title from that flag, binds BuddyApplyAdapter to the
 * list and requests the first page through BuddyApplyTask. Later pages come through
 * BuddyApplyRefreshListener.
 */
package com.cybedor.diver.activity;


import com.cybedor.diver.R;
import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class BuddyApplyActivity extends BaseActivity {

	private TitleView titleBar;
	
	PullToRefreshListView refreshList;
	ArrayList<LoveBean> applies;
	BuddyApplyAdapter adapter;
	
	int page=1;
	String userId = "";
	/**
	 * Read from the str_show_guest_mode extra. It chooses only between the sent and received
	 * titles.
	 */
	private boolean isOutgoing = false;
	
	final void loadApplies(String uid, String type, String page, String pageSize, boolean append)
    {
    	TaskExecutor.execute(new BuddyApplyTask(this, uid, type, page, pageSize, append));
    }

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_listview;
	}
	@Override
	protected void initViews() {
		titleBar = (TitleView) findViewById(R.id.top_layout);
		refreshList = (PullToRefreshListView) findViewById(R.id.refreshable_listview);
	}
	
	@Override
	protected void initListeners() {
		if (isOutgoing) {
			titleBar.setTitle(getString(R.string.str_buddy_sent));
		} else {
			titleBar.setTitle(getString(R.string.str_buddy_received));
		}
		applies = new ArrayList<LoveBean>();
		adapter = new BuddyApplyAdapter(this,applies);
		refreshList.getRefreshableView().setAdapter(adapter);
		
		// The first request uses type "1" whichever direction was chosen, with page 1, ten rows
		// and append set to true.
		loadApplies(userId, "1", String.valueOf(page), "10", true);
	}

	@Override
	protected void initData() {
       titleBar.setDefaultBackBtn();
       refreshList.setOnRefreshListener(new BuddyApplyRefreshListener(this));
	}
	

	@Override
	protected void initExtras() {
		if(getIntent().getExtras() != null){
			userId = getIntent().getExtras().getString(getString(R.string.str_open_id));
			isOutgoing = getIntent().getExtras().getBoolean(getString(R.string.str_show_guest_mode), false);
		}
		super.initExtras();
	}
	
}
