/*
 * Shows a pull-to-refresh list of QuestionBean items through a MixedItemAdapter, along with a
 * loading bar, an empty-result layout, a title and a move view; setListeners hides the last two.
 * setListeners sets type to "1", opens a per-user preferences file and builds the adapter, and
 * bindData wires BarRefreshListener plus the search and send listeners. loadData queues a
 * LoadBarsTask, which fills items in place and switches between the list, the empty layout and the
 * loading bar. page is a counter shared with the refresh listener, which raises it, and the task,
 * which lowers it after a failed append.
 */
package com.cybedor.diver.view.bar;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.MixedItemAdapter;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.fragment.BarAppointmentFragment;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.LoadingFooterView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class BarListView extends BaseCustomLayout {

	// 控件
	protected TitleView titleView;
	/**
	 * Holds the loading footer built in setListeners; LoadBarsTask hides this layout on the first
	 * success or failure.
	 */
	protected LinearLayout loadingLayout;

	/** 问题列表 */
	public PullToRefreshListView listView;

	/** 空结果布局 */
	public LinearLayout emptyLayout;

	/** 空结果布局 - 发布按钮 */
	protected Button searchButton;

	/** 最顶端的移动板块 */
	public ImageMoveView moveView;

	// 变量
	/** 当前页码: 用于上刷新和下加载逻辑中 */
	public int page = 1;

	protected String loadingText;

	/**
	 * Assigned in setListeners; the adapter and LoadBarsTask both read cached posts from it, so it
	 * must be set before setupAdapter runs.
	 */
	public SharedPreferences prefs;

	/** 列表适配器 */
	public MixedItemAdapter adapter;

	/** 列表数据 */
	public ArrayList<QuestionBean> items;

	/** 缓存的post */
	ArrayList<Object> cachedItems;

	// 类型
	public String type = "1";

	/**
	 * Supplies barFilter, the category that BarRefreshListener passes to every load.
	 */
	BarAppointmentFragment params;

	public BarListView(Context context, BarAppointmentFragment params) {
		super(context);
		this.params = params;
	}

	@Override
	protected int getContentViewId() {
		return R.layout.custom_list_view;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		searchButton = (Button) findViewById(R.id.questionList_noresult_search_button);
		loadingLayout = (LinearLayout) findViewById(R.id.fragment_loading_layout);
		moveView = (ImageMoveView) findViewById(R.id.move_view);
	}

	/**
	 * 根据页码、每页记录数等查询条件-将广场问题记录加载到列表中
	 * 
	 * @param page
	 * @param pageSize
	 * @param isFresh
	 * @param remote
	 * @param category
	 * @param type
	 */
	public void loadData(int page, String pageSize, boolean isFresh, boolean remote, String category,String type) {
		// The task takes its arguments in a different order: pageSize arrives as keyword, remote
		// as useCache, and isFresh as refresh, which makes the task append instead of replace.
		LoadBarsTask task = new LoadBarsTask(this, page, pageSize, remote, category,type, isFresh);
		TaskExecutor.execute(task);
	}

	@Override
	protected void bindData() {
		titleView.initTitle();
		listView.setOnRefreshListener(new BarRefreshListener(this));
		// 绑定顶部监听器
		bindTopListeners();
	}

	@Override
	protected void setListeners() {
		type = "1";
		titleView.setVisibility(View.GONE);
		moveView.setVisibility(View.GONE);
		// 设置正在加载条
		loadingText = context.getString(R.string.label_loading_forum_posts);
		// The footer is shown at once inside loadingLayout and stays until a LoadBarsTask hides
		// that layout.
		LoadingFooterView view = new LoadingFooterView(context, 1, loadingText,
				loadingText, loadingText);
		view.show();
		loadingLayout.addView(view);
		loadingLayout.setVisibility(View.VISIBLE);

		if (TextUtils.isEmpty(type) || type.equals("1")) {
			type = "1";
			// The preference file name ends with the current user's number, so each user keeps
			// separate cached items and currentUser must be set.
			prefs = context.getSharedPreferences(TApplication.appContext.getString(R.string.shared_preferences_main)
					+ TApplication.currentUser.getUserNo(), Context.MODE_PRIVATE);
		} else {
			// 设置列表项,放入首选项
			prefs = context.getSharedPreferences(TApplication.appContext.getString(R.string.CONF_KEY_POST_VIEW)
					+ TApplication.currentUser.getUserId(), Context.MODE_PRIVATE);
		}
		// Runs last because the adapter is built with prefs, and listView must already have been
		// found by initViews.
		setupAdapter();
	}

	/**
	 * 绑定顶部监听器
	 */
	protected void bindTopListeners() {
		// 问题搜索
		titleView.setRightButton(R.drawable.search_icon, new OpenBarSearchListener(this));
		// 发布活布局
		searchButton.setOnClickListener(new SendBarClickListener(this));
	}

	/**
	 * 将数据绑定到ListView
	 * */
	protected void setupAdapter() {
		// Each call creates a fresh items list and adapter; LoadBarsTask later fills items in
		// place and then notifies the adapter.
		items = new ArrayList<QuestionBean>();
		adapter = new MixedItemAdapter(context, items, false, false, prefs);
		listView.getRefreshableView().setAdapter(adapter);
	}
}
