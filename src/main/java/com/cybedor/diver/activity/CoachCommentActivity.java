/*
 * Shows a pull-to-refresh list of comments for the id passed in the typeTag extra. Pages of "10"
 * are requested through CoachCommentLoadTask, with page 1 requested when the screen is set up.
 * Pulling down resets pageIndex to 1 and requests with the refresh flag true. Pulling up advances
 * pageIndex and requests the next page with the refresh flag false. commentList backs the adapter
 * and is created once in initAdapter.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CommentAdapter;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshBase;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class CoachCommentActivity extends BaseActivity {

	protected TitleView titleView;
	protected CommentAdapter commentAdapter;
	protected TextView countText;
	protected ArrayList<CommentBean> commentList;
	protected PullToRefreshListView listView;
    /**
     * Shared page counter. loadData receives it as an argument, so the field changes only in the
     * pull listeners.
     */
    protected int pageIndex = 1;
    /**
     * Holds "" rather than null after getIntentData, including when the extra is missing.
     */
    protected String sourceId = "";
    protected String sortType = "1";
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_coach_comment;
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		if(intent.getAction() == "com.cybedor.diver.activity.barpost"){
			
		}else if(intent.getAction() == "com.cybedor.diver.activity.buddy"){
			
		}
		super.onReceive(context, intent);
	}

	@Override
	protected void initView() {
		titleView = (TitleView)findViewById(R.id.titleView);
		listView = (PullToRefreshListView)findViewById(R.id.listView);
		countText = (TextView)findViewById(R.id.comment_count_text);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.comment);
		initAdapter();
		// The first request asks for page 1 with the refresh flag true and the gallery flag false.
		loadData(pageIndex, "10", false, true, sourceId);
	}

	@Override
	protected void initListener() {
		titleView.setDefaultBackBtn();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageIndex = 1;
				loadData(pageIndex, "10", false, true, sourceId);
			}

			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// pageIndex advances before the request, so the first pull up asks for page 2.
				pageIndex++;
				loadData(pageIndex, "10", false, false, sourceId);
			}
		});

		listView.getRefreshableView().setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
			}
		});
	}

	@Override
	protected void getIntentData() {
		Bundle intentBundle = this.getIntent().getExtras();
		if (intentBundle != null) {
			sourceId = intentBundle.getString(getString(R.string.typeTag));
			if (TextUtils.isEmpty(sourceId))
				sourceId = "";
		}
		super.getIntentData();
	}

	public void loadData(int pageIndex, String count, boolean isGallery, boolean isRefresh, String id){
		// The task receives the refresh flag before the id and the gallery flag last, in a
		// different order from this method's parameters.
		TaskExecutor.execute(new CoachCommentLoadTask(this, pageIndex, count, isRefresh, id, isGallery));
	}

	protected void initAdapter(){
		commentList = new ArrayList<CommentBean>();
		commentAdapter = new CommentAdapter(this, commentList);
		listView.getRefreshableView().setAdapter(commentAdapter);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 37 && resultCode == Activity.RESULT_OK) {
			if(data != null && data.getExtras().containsKey(getString(R.string.item))){
				
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
