/*
 * Shows recommended users in a list and sends friend requests. initListeners creates
 * recommendItems, hands it to the ToggleItemAdapter and starts a ReferrerLoader on TaskExecutor.
 * addFriends queues an AddFriendsRunnable on SerialTaskExecutor instead. The title's confirm
 * button, the done layout and the list rows each get their own listener in initData.
 */
package com.cybedor.diver.activity;

import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ToggleItemAdapter;
import com.cybedor.diver.bean.UserBean;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * recommender add the friends
 */
public class RecommendActivity extends BaseBroadcastActivity {
	
	
	private LinearLayout refreshLayout; 
    ToggleItemAdapter recommendAdapter;
    ArrayList<UserBean> recommendItems; 
    
	/**
	 * Queued on SerialTaskExecutor, unlike loadReferrers, which uses TaskExecutor.
	 */
	final void addFriends() {
		SerialTaskExecutor.execute(new AddFriendsRunnable(RecommendActivity.this));
		
	}

	private void loadReferrers() {
		TaskExecutor.execute(new ReferrerLoader(RecommendActivity.this));
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_recommend;
	}
	
	/**
	 * Declared below the methods but set in initViews like the other views.
	 */
	private TitleView titleView;
	private CaculSizeListView recommendList;
	
	
	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.bat_title);
		recommendList = (CaculSizeListView) findViewById(R.id.clv_invite_recommend);
		refreshLayout = (LinearLayout) findViewById(R.id.ll_recommend_done);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.invite_title_3));
		// The list is created before the adapter and before loadReferrers, so the loader and
		// adapter share one instance.
		recommendItems = new ArrayList<UserBean>(); 
		recommendAdapter = new ToggleItemAdapter(this, recommendItems);
		recommendList.setAdapter(recommendAdapter);
		loadReferrers();
	}

	@Override
	protected void initData() {
		titleView.setRightBtn(getString(R.string.sure),
				new RecommendHomeClickListener(this));
		refreshLayout.setOnClickListener(new RecommendDoneClickListener(this));
		recommendList.setOnItemClickListener(new RecommendItemClickListener(this));
	}
}
