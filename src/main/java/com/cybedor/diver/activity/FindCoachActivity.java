/*
 * Lists diving coaches in a pull-to-refresh list and narrows the list through a filter popup.
 * initData creates filterBean, which collects the popup choices, and requestBean, which is sent
 * with the first load. It then requests the filter options, builds the popup, attaches the adapter
 * and loads page 1 with a size of 10. The area and language pickers return through
 * onActivityResult under codes 79 and 84, and write into filterBean and the popup's views. Those
 * views exist only after initPopupView has run.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CoachAdapter;
import com.cybedor.diver.bean.Coach;
import com.cybedor.diver.bean.CoachFilterBean;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.task.ApiRequest;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.FilterPopupWindow;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 找教练.
 */
public class FindCoachActivity extends BaseActivity2 {
	/** 标题 **/
	protected TitleView titleView;
	/** 列表 **/
	protected PullToRefreshListView listView;
	/** 提示 **/
	protected TextView emptyText;
	/**
	 * The adapter shares the coaches list by reference.
	 */
	protected CoachAdapter coachAdapter;
	protected ArrayList<Coach> coaches;
	protected CoachFilterBean filterBean;
	FilterPopupWindow filterPopup;
	RadioGroup sexGroup;
	RadioGroup priceGroup;
	RadioGroup levelGroup;
	RadioButton allButton;
	RadioButton firstLevelButton;
	RadioButton secondLevelButton;
	EditText nameEdit;
	TextView areaText;
	private RelativeLayout areaLayout;
	ImageView arrowImage;
	private Button confirmButton;
	EditText searchEdit;
	HashMap<String, String> filterMap;
	/** 选中的语言 **/
	ArrayList<Language> selectedCoaches;
	/** 默认当前页 **/
	protected int pageNum = 1;

	/** 是否有更多 **/
	boolean hasMore = false;

	private ImageButton closeButton;
	/** 加载请求Bean **/
	protected CoachFilterBean requestBean;

	private LinearLayout outsideLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.find_coach_pullview;
	}

	/** 筛选栏 **/
	private void initPopupView() {
		// Inflated with no parent, so every popup field below is found in contentView rather than
		// in the activity layout.
		View contentView = View.inflate(this, R.layout.filter_popup_view, null);
		sexGroup = (RadioGroup) contentView.findViewById(R.id.sex_group);
		priceGroup = (RadioGroup) contentView.findViewById(R.id.price_group);
		levelGroup = (RadioGroup) contentView.findViewById(R.id.level_group);
		allButton = (RadioButton) contentView.findViewById(R.id.all);
		firstLevelButton = (RadioButton) contentView.findViewById(R.id.first_level);
		secondLevelButton = (RadioButton) contentView.findViewById(R.id.second_level);
		nameEdit = (EditText) contentView.findViewById(R.id.name);
		areaText = (TextView) contentView.findViewById(R.id.area);
		areaLayout = (RelativeLayout) contentView.findViewById(R.id.area_select_layout);
		arrowImage = (ImageView) contentView.findViewById(R.id.arrow_right);
		confirmButton = (Button) contentView.findViewById(R.id.confirm);
		searchEdit = (EditText) contentView.findViewById(R.id.search_edit);
		closeButton = (ImageButton) contentView.findViewById(R.id.filter_close);
		outsideLayout = (LinearLayout) contentView.findViewById(R.id.outside);
		// Created before bindPopupListeners, which sets a dismiss listener on it.
		filterPopup = new FilterPopupWindow(this, contentView);
		bindPopupListeners();
	}

	/** 加载筛选信息 **/
	private void loadFilterOptions() {
		ApiRequest.execute(new FilterLoadTask(this));
	}

	/** 设置筛选页面不同项目的监听 **/
	private void bindPopupListeners() {
		// One listener instance serves all three radio groups.
		FilterCheckListener checkListener = new FilterCheckListener(this);
		allButton.setOnClickListener(new AllClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
		filterPopup.setOnDismissListener(new FilterDismissListener(this));
		sexGroup.setOnCheckedChangeListener(checkListener);
		priceGroup.setOnCheckedChangeListener(checkListener);
		levelGroup.setOnCheckedChangeListener(checkListener);
		confirmButton.setOnClickListener(new CoachFilterConfirmListener(this));
		closeButton.setOnClickListener(new CoachFilterCloseListener(this));
		areaLayout.setOnClickListener(new AreaClickListener(this));
		arrowImage.setOnClickListener(new ArrowClickListener(this));
		outsideLayout.setOnClickListener(new OutsideClickListener(this));
	}

	/**
	 * Left empty: no extras are read, and super is not called.
	 */
	@Override
	protected void readIntentExtras() {

	}

	/** 加载教练信息 **/
	protected void loadCoaches(CoachFilterBean bean, int pageNum, String pageSize) {
		// The first visible row is captured before loading and passed to the task.
		int position = listView.getRefreshableView().getFirstVisiblePosition();
		TaskExecutor.execute(new CoachLoadTask(this, bean, pageNum, pageSize, position));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		listView = (PullToRefreshListView) findViewById(R.id.coach_pull_refresh);
		emptyText = (TextView) findViewById(R.id.empty_tv);
	}

	/** 设置适配器 **/
	protected void initAdapter() {
		coaches = new ArrayList<Coach>();
		coachAdapter = new CoachAdapter(this, coaches);
		listView.getRefreshableView().setAdapter(coachAdapter);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.title_find_coach);
		filterBean = new CoachFilterBean();
		// 初始化请求Bean
		requestBean = new CoachFilterBean();
		// 过滤条件
		loadFilterOptions();
		initPopupView();
		// 适配器
		initAdapter();
		// Needs listView, so it must come after initViews and initAdapter.
		loadCoaches(requestBean, pageNum, "10");
	}

	@Override
	protected void initListeners() {
		titleView.setDefaultBackBtn();
		titleView.setMenuButton(R.drawable.title_menu_filter, new FilterButtonListener(this));
		listView.setOnRefreshListener(new CoachRefreshListener(this));
		listView.getRefreshableView().setOnItemClickListener(new CoachItemClickListener(this));
	}

	/** 选择动作之后的回调 **/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 79 && resultCode == Activity.RESULT_OK) {
			// 所在区域
			if (data != null) {
				// Under the names the location picker returns them with.
				String outSide = data.getExtras().getString(getString(R.string.text));
				String outSideId = data.getExtras().getString(getString(R.string.code));
				// A space-separated result is redisplayed with double spaces. For example, "a b c"
				// shows as "a  b  c", and "a b c d" keeps only "a  b".
				if (outSide.contains(" ")) {
					String[] outSideArray = outSide.split(" ");
					if (outSideArray.length == 3)
						areaText.setText(outSideArray[0] + "  " + outSideArray[1] + "  " + outSideArray[2]);
					else
						areaText.setText(outSideArray[0] + "  " + outSideArray[1]);
				} else {
					areaText.setText(outSide);
				}
				arrowImage.setImageResource(R.drawable.arrow_right_17x41);
				filterBean.setAreaId(outSideId);
				// The area name is stored as the displayed, double-spaced text.
				filterBean.setAreaName(areaText.getText().toString());
			}
		} else if (requestCode == 84 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				try {
					// Only the first language is used. An empty list throws inside the try, and
					// filterBean is left unchanged.
					ArrayList<Language> languages = (ArrayList<Language>) data.getSerializableExtra(getString(R.string.data));
					String languageId = "" + languages.get(0).getId();
					String name = "" + languages.get(0).getName();
					if (!TextUtils.isEmpty(name)) {
						// The fellow and active names select a level radio button; any other name
						// is shown on allButton.
						if (name.equals(getString(R.string.fellow))) {
							levelGroup.check(R.id.first_level);
						} else if (name.equals(getString(R.string.active))) {
							levelGroup.check(R.id.second_level);
						} else {
							allButton.setText(name);
						}
					}
					filterBean.setLanguageId(languageId);
					filterBean.setLanguageName(name);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Runs for every request code, after either branch.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
