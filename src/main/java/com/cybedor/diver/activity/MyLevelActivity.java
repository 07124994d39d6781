/*
 * Lists level items in a pull-to-refresh list below a header that shows the current user's level
 * name, points and next level. Views are found in initViews, filled and first loaded in initData,
 * and wired in initListeners. Pages come from LevelLoadTask with a fixed size of 10: the first
 * load and each pull-down request page 1, and each pull-up requests the next page. refreshHeader
 * reads the global user info and writes into the header views made by createHeaderView, so it
 * needs initData to have run first.
 */
package com.cybedor.diver.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.LevelAdapter;
import com.cybedor.diver.bean.LevelItem;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshBase;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的级别
 */
public class MyLevelActivity extends BaseActivity {

    protected TitleView titleView;
    protected TextView levelNameView;
    protected TextView pointsView;
    protected TextView nextLevelView;
    protected RelativeLayout headerLayout;
    PullToRefreshListView listView;
    public LevelAdapter adapter;
    ArrayList<LevelItem> items;
    /**
     * The 1-based number of the last requested page; pull-up increments it before asking, so the
     * first pull asks for page 2 and the next for page 3.
     */
    int page = 1;

    /**
     * 刷新头部显示
     */
    final void refreshHeader() {
        // Does nothing without user info, and each header field is set only when its value is
        // non-empty, so earlier text stays otherwise.
        if (TApplication.getUserInfo() != null) {
            if (!TextUtils.isEmpty(TApplication.getUserInfo().getLevelName())) {   //如果有等级存在的话
                levelNameView.setText(TApplication.getUserInfo().getLevelName());
            }
            if (!TextUtils.isEmpty(TApplication.getUserInfo().getPoints())) {
                // The points are highlighted in orange, put into the your_integral format string,
                // and the result is parsed with Html.fromHtml so the markup is rendered.
                String point = DateUtils.highlightText(TApplication.getUserInfo().getPoints(), "#FD7B24");
                pointsView.setText(Html.fromHtml(String.format(TApplication.context.getString(R.string.your_integral), point)));
            }
            if (!TextUtils.isEmpty(TApplication.getUserInfo().getNextLevel())) {
                String nextLevel = String.format(getString(R.string.next_level), TApplication.getUserInfo().getNextLevel());
                nextLevelView.setText(nextLevel);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_level_activity;
    }

    /**
     * 加载级别
     */
    public void loadLevels(final String page, final String pageSize, final boolean refresh) {
        // Queues a LevelLoadTask on TaskExecutor with this activity and the page and page size as
        // strings.
        TaskExecutor.execute(new LevelLoadTask(this, page, pageSize));
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    /**
     * view 控件设置属性
     */
    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.my_level));
        items = new ArrayList<LevelItem>();
        // The header is added before setAdapter is called. Its creation also assigns the TextViews
        // that refreshHeader writes to.
        listView.getRefreshableView().addHeaderView(

                createHeaderView()
        );
        adapter = new LevelAdapter(this, items);
        listView.getRefreshableView().setAdapter(adapter);
        loadLevels(page + "", "10", true);
    }

    @Override
    protected void initListeners() {
        titleView.initBackButton();
        titleView.setRightButton(R.drawable.activity_title_right_page_bg, new LevelTitleButtonListener(this));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down resets to page 1 and marks the load as a refresh.
                page = 1;
                loadLevels(page + "", "10", true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                // Pulls with the page already advanced and refresh set to false.
                loadLevels(page + "", "10", false);
            }
        });
    }

    /**
     * 头部
     */
    protected View createHeaderView() {
        View header = View.inflate(this, R.layout.my_level_header, null);
        levelNameView = (TextView) header.findViewById(R.id.header);
        pointsView = (TextView) header.findViewById(R.id.points);
        nextLevelView = (TextView) header.findViewById(R.id.next_level);
        headerLayout = (RelativeLayout) header.findViewById(R.id.container);
        return header;
    }
}
