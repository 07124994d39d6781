/*
 * Lists activities in a pull-to-refresh list and keeps each row's sign-up state in step with the
 * detail screen. initListeners binds a PhotoGridAdapter to the items list and requests page 1 with
 * a page size of "10". Item clicks and pull-to-refresh are handed to listener classes. When a
 * result with request code 70 comes back, onActivityResult copies its sign-up flag into the
 * matching row.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.PhotoGridAdapter;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * @description: 选择活动界面
 */
public class ActivityActivity extends BaseBroadcastActivity {

    /* UI */
    protected TitleView titleView;
    PullToRefreshListView listView;
    public PhotoGridAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_with_title_only;
    }

    /**
     * Runs the list request on TaskExecutor; the page number, the page size string and fetchMore
     * go to ActivityListTask unchanged.
     */
    public void loadActivities(int pageNo, String pageSize, boolean fetchMore) {
        TaskExecutor.execute(new ActivityListTask(this, pageNo, pageSize, fetchMore));
    }

    /* Initial views, must have */
    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (PullToRefreshListView) findViewById(R.id.common_list);
    }

    @Override
    protected void initListeners() {
        titleView.setTitle(getString(R.string.activity_activity));

        items = new ArrayList<QuestionBean>();
        adapter = new PhotoGridAdapter(this, items);
        listView.getRefreshableView().setAdapter(adapter);

        loadActivities(pageNo, "10", true);
    }

    @Override
    protected void initData() {
        titleView.showBack();
        // 列表项点击
        listView.getRefreshableView()
                .setOnItemClickListener(new ActivityItemClickListener(this));

        // 下拉刷新
        listView.setOnRefreshListener(new ActivityRefreshListener(this));
    }

    

    /**************************************** Inside logic *************************************/
    ArrayList<QuestionBean> items;
    /**
     * Current page number; the first request uses 1.
     */
    int pageNo = 1;

    

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        if (requestCode == 70 && data != null) {

            int position = data.getExtras().getInt(getString(R.string.intent_position));
            QuestionBean quesInfo = ( QuestionBean) data.getExtras().getSerializable(getString(R.string.intent_index));
            // Skips a position past the end of the list, for example position 12 when only 10 rows
            // are loaded, and skips a result without the bean.
            if (position < items.size()&&quesInfo!=null) {
            	// Only the sign-up flag is copied, and the list is redrawn only when that flag
            	// actually changed.
            	if(!items.get(position).getIsAlreadySignUp().equals(quesInfo.getIsAlreadySignUp())){
            		items.get(position).setIsAlreadySignUp(quesInfo.getIsAlreadySignUp());
            		 adapter.notifyDataSetChanged();
            	}
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

   
}
