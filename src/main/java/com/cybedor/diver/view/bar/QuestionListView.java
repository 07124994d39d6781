/*
 * Shows a pull-to-refresh list of ActivityBean items through DiverListAdapter3, along with a
 * loading bar, an empty-result layout with a send button, and a hidden title that carries a search
 * button. setListeners opens a per-user preferences file and builds the adapter, so initViews must
 * have run first; bindData wires the refresh, search and send listeners. loadData queues a
 * LoadQuestionsTask, which fills items in place, hides the loading bar, and moves page back after
 * a failed append.
 */
package com.cybedor.diver.view.bar;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.DiverListAdapter3;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.fragment.BarAppointmentFragment;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.LoadingFooterView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 查看更多问题列表
 * 
 * @packpage: com.cybedor.diver.view.bar
 */
public class QuestionListView extends BaseCustomLayout {

	// 控件
	protected TitleView titleView;
	/**
	 * Holds the loading footer added in setListeners; LoadQuestionsTask hides this layout after
	 * the first success or failure.
	 */
	protected LinearLayout loadingLayout;

	/** 广场列表 */
	public PullToRefreshListView listView;

	/** 空结果布局 */
	public LinearLayout emptyLayout;

	/** 空结果布局 - 发布按钮 */
	protected Button searchButton;

	// 变量
	/** 当前页码: 用于上刷新和下加载逻辑中 */
	public int page = 1;

	protected String loadingText;

	/**
	 * Per-user file keyed by user id, read by both the adapter and LoadQuestionsTask for cached
	 * posts.
	 */
	public SharedPreferences prefs;

	/** 列表适配器 */
	public DiverListAdapter3 adapter;

	/** 列表数据 */
	public ArrayList<ActivityBean> items;

	/** 缓存的post */
	ArrayList<Object> cachedItems;

	// 类型
	protected String type = "";

	/**
	 * Supplies appointmentFilter and regionId to QuestionRefreshListener.
	 */
	BarAppointmentFragment params;

	public QuestionListView(Context context, BarAppointmentFragment params) {
		super(context);
		this.params = params;
	}

	@Override
	protected int getContentViewId() {
		return R.layout.custom_activty_list;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		searchButton = (Button) findViewById(R.id.questionList_noresult_search_button);
		loadingLayout = (LinearLayout) findViewById(R.id.fragment_loading_layout);
	}

	/**
	 * 根据页码、每页记录数等查询条件-将广场问题记录加载到列表中
	 * 
	 * @param _page
	 * @param _pageSize
	 * @param _isFresh
	 * @param _category
	 * @param _postType
	 * @param _region
	 * @param _local
	 */
	public void loadData(int _page, String _pageSize, boolean _isFresh, String _category, String _postType,
			String _region, String _local) {
		// 创建异步任务
		LoadQuestionsTask task = new LoadQuestionsTask(this, _page, _pageSize, _category, _postType, _region, _local,
				_isFresh);
		// 执行任务
		TaskExecutor.execute(task);
	}

	@Override
	protected void bindData() {
		titleView.initTitle();
		listView.setOnRefreshListener(new QuestionRefreshListener(this));
		// 帖子搜索
		titleView.setRightButton(R.drawable.search_icon, new OpenPostSearchListener(this));
		// 发布活布局
		searchButton.setOnClickListener(new SendAppointmentClickListener(this));
	}

	@Override
	protected void setListeners() {
		// 隐藏标题
		titleView.setVisibility(View.GONE);
		// 设置正在加载条
		loadingText = context.getString(R.string.label_loading_forum_posts);
		// The footer is shown right away and stays visible until a load task hides loadingLayout.
		LoadingFooterView view = new LoadingFooterView(context, 1, loadingText,
				loadingText, loadingText);
		view.show();
		loadingLayout.addView(view);
		loadingLayout.setVisibility(View.VISIBLE);
		// 设置列表项,放入首选项
		prefs = context.getSharedPreferences(TApplication.appContext.getString(R.string.CONF_KEY_POST_VIEW)
				+ TApplication.currentUser.getUserId(), Context.MODE_PRIVATE);
		// Must come after the prefs assignment, because the adapter is built with prefs.
		setupAdapter();
	}

	/**
	 * 将数据绑定到ListView
	 * */
	protected void setupAdapter() {
		// Each call creates a fresh list; tasks fill host.items in place, so items and the adapter
		// must be set up together.
		items = new ArrayList<ActivityBean>();
		adapter = new DiverListAdapter3(context, items, false, false, prefs);
		listView.getRefreshableView().setAdapter(adapter);
	}
}
