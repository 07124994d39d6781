/*
 * A search screen whose list shows one of two kinds of rows, chosen by the extra_tab extra: 0 for
 * dive records through ArticleAdapter2, 1 for appointments through AppointmentListAdapter.
 * initListeners builds only the collection and adapter for listType, so initExtras must have run
 * before it, or listType stays 0. Any other value leaves the list without an adapter. Both request
 * methods post a paged load task to TaskExecutor with a wait dialog, carrying the page, page size,
 * keyword and whether to append.
 */
package com.cybedor.diver.activity;

import android.widget.EditText;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.AppointmentListAdapter;
import com.cybedor.diver.adapter.ArticleAdapter2;
import com.cybedor.diver.bean.AppointmentInfo;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 日志搜索
 * 
 */
public class SelectSearchRecordActivity extends BaseBroadcastActivity {
    /** 搜索框 */
    EditText keywordEdit;
    /** 标题 */
    private TitleView titleView;
    /** 列表 */
    PullToRefreshListView listView;
    /** 当前页 */
    int pageIndex = 1;
    /** 搜索记录集合 */
    ArrayList<DiveRecordBean3> searchRecords;
    /** 搜索结果适配器 */
    ArticleAdapter2 searchAdapter;
    /** 记录集合 */
    ArrayList<AppointmentInfo> records;
    /** 记录适配器 */
    AppointmentListAdapter recordAdapter;
    /** 列表类型 */
    int listType = 0;
    /**
     * Its click listener is separate from the search action bound to the title's right text.
     */
    private ImageView searchButton;

    public SelectSearchRecordActivity() {
    }

    /**
     * 查询记录
     * 
     * @param page
     * @param pagesize
     * @param state
     * @param cache
     * @param append
     * @param keyword
     */
    final void requestSearchResults(String page, String pagesize, String state, boolean cache, boolean append, String keyword) {
        // The constructor takes cache before state, the reverse of this method's parameter order,
        // so arguments must be matched by position.
        TaskExecutor.execute(new SearchPagedLoadTask(this, this, getString(R.string.wait_please), true, page, pagesize, cache, state, keyword, append));
    }

    /**
     * 查询记录列表
     * 
     * @param page
     * @param pagesize
     * @param append
     * @param keyword
     */
    final void requestRecordList(String page, String pagesize, boolean append, String keyword) {
        // Unlike requestSearchResults, this carries no state or cache flag.
        TaskExecutor.execute(new SearchRecordLoadTask(this, this, getString(R.string.wait_please), true, page, pagesize, keyword, append));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.select_record_search;
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list);
        titleView = (TitleView) findViewById(R.id.titlebar);
        keywordEdit = (EditText) findViewById(R.id.search_edit_text);
        searchButton = (ImageView) findViewById(R.id.share_btn);
    }

    @Override
    protected void initListeners() {
        titleView.setTitle(getString(R.string.record_search));
        // Only one of the two collections is created. The unused one stays null, so code for the
        // other list type must not touch it.
        if (listType == 0) {
            searchRecords = new ArrayList<DiveRecordBean3>();
            searchAdapter = new ArticleAdapter2(this, searchRecords, "2", false);
            listView.getRefreshableView().setAdapter(searchAdapter);
        } else if (listType == 1) {
            records = new ArrayList<AppointmentInfo>();
            recordAdapter = new AppointmentListAdapter(this, records);
            listView.getRefreshableView().setAdapter(recordAdapter);
        }
    }

    @Override
    protected void initData() {
        titleView.showBackIcon();
        // Item clicks, pull refresh and both search controls are bound only after the adapter from
        // initListeners is in place.
        listView.getRefreshableView().setOnItemClickListener(new SearchRecordItemClickListener(this));
        listView.setOnRefreshListener(new SearchRefreshListener(this));
        searchButton.setOnClickListener(new HideKeyboardClickListener(this));
        titleView.setRightText(getString(R.string.search), new SearchClickListener(this));
    }

    @Override
    protected void initExtras() {
        if (getIntent().getExtras() != null) {
            // Defaults to 0, the dive-record list, when the extra is missing.
            listType = getIntent().getExtras().getInt(getString(R.string.extra_tab), 0);
        }
        super.initExtras();
    }
}
