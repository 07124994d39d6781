/*
 * Shows the fun-dive course list, together with a filter popup and a date-range popup. initView
 * binds the widgets and initData adds an empty-hint view, attaches an adapter over the courses
 * list, builds the filter popup and requests the first page. initListener then wires refresh, item
 * click, filter and search. Each query is handed to TaskExecutor or RequestExecutor as a task
 * object that receives this activity, and the listeners receive it too. Through it they share its
 * package-visible state: courses, courseAdapter, keyword, sortOrder, the date fields, pageIndex
 * and the filter item lists. onActivityResult brings a row's join count and role in line with the
 * course a detail screen returns.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CourseListAdapter;
import com.cybedor.diver.adapter.CourseFilterAdapter;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.Destination;
import com.cybedor.diver.bean.DestinationInfo;
import com.cybedor.diver.bean.TypeBean;
import com.cybedor.diver.common.RequestExecutor;
import com.cybedor.diver.common.TaskExecutor;
import com.cybedor.diver.view.CourseCalendarView;
import com.cybedor.diver.view.CustomGridView;
import com.cybedor.diver.view.FilterPopupWindow;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.EmptyHintView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class DiverCourseActivity extends BaseActivity {
	
	private TitleView titleView;
	/**过滤器-首部*/
	LinearLayout filterLayout;
	/**列表首部*/
	LinearLayout searchLayout;
	/**Listview列表控件*/
	PullToRefreshListView	listView;
	/**活动数据*/
	ArrayList<ActivityDetailBean> courses;
	/**列表适配器*/
	CourseListAdapter			courseAdapter;
	/**过滤框*/
	FilterPopupWindow filterPopup;
	private LinearLayout confirmLayout;
	
    /**提示语*/
	protected LinearLayout tipContainer;
	protected LinearLayout emptyContainer;
	protected String headerText;
	private CustomGridView gridDay;
	private CustomGridView gridTime;
	CustomGridView gridPlace;
	private CustomGridView gridPrice;
	private CustomGridView gridLevel;
	/**
	 * Paging starts at 1, which is the page initData requests first.
	 */
	int pageIndex = 1;
	/**搜索关键字*/
	String keyword = "";  
	/**排序关键字*/
	String sortOrder = "";
	/**起始搜索时间*/
	String startDate = "";
	/**结束搜索时间*/
	String endDate = "";
	private final int typeSingle = 1;
	private final int typeGroup = 2;
	private final int pendingStatus = 6;
	private final int finishedStatus = 7;
	CourseFilterAdapter selectorAdapter;
	CourseFilterAdapter singleAdapter;
	/**筛选等级*/
	ArrayList<String> levelItems = new ArrayList<String>();
	/**筛选区域*/
	ArrayList<String> placeItems = new ArrayList<String>();
	ArrayList<String> sortItems = new ArrayList<String>();
	
	@Override
	protected int getLayoutId() {
		return R.layout.diver_course;
	}

	@Override
	protected void initView() {
		titleView = (TitleView) findViewById(R.id.titleView);
		filterLayout = (LinearLayout) findViewById(R.id.course_date_date);
		searchLayout = (LinearLayout) findViewById(R.id.course_search_layout);
		tipContainer = (LinearLayout) findViewById(R.id.tipContainer);
		listView = (PullToRefreshListView) findViewById(R.id.pullListView);
		emptyContainer = (LinearLayout) findViewById(R.id.emptyContainer);
	}

	@Override
	protected void initData() {
		/*设置标头*/
		titleView.setTitle(getString(R.string.course_fun_dive));
		headerText = getString(R.string.hint_course_empty);
		// The same empty-course text is passed for all three hint strings.
		EmptyHintView emptyView = new EmptyHintView(this,1,headerText,headerText,headerText);
		emptyView.init();
		tipContainer.addView(emptyView);
		tipContainer.setVisibility(View.VISIBLE);
		
		courses = new ArrayList<ActivityDetailBean>();
		courseAdapter = new CourseListAdapter(this, courses);
		// The adapter is built over the courses list, and onActivityResult later edits entries of
		// that list in place before notifying the adapter.
		listView.getRefreshableView().setAdapter(courseAdapter);
		
		// The filter popup is built before the first load. Its item lists are field initializers,
		// so they already exist even though they are declared further down.
		initSelectorView();
		// The first load passes no type, level, tag, day or time, page 1 with 10 rows, no loading
		// dialog, and empty place, price and sort strings.
		loadCourses(null, null,null, null, null, pageIndex,"10", false,"","","");
	}

	@Override
	protected void initListener() {
		titleView.setDefaultBackBtn();
		
		titleView.setRightImageBtn(R.drawable.icon_close, new CourseListCloseClickListener(this));
		
		listView.getRefreshableView().setOnItemClickListener(new CourseListItemClickListener(this));
		
		listView.setOnRefreshListener(new CourseListRefreshListener(this));
		
		/*筛选弹窗*/
		filterLayout.setOnClickListener(new CourseListFilterClickListener(this));
		/*搜索*/
		searchLayout.setOnClickListener(new CourseListSearchClickListener(this));
	}
	
	/**查询课程
	 * @param keyword 查询条件
	 * @param page 当前页
	 * @param pageSize 每页个数
	 * @param isShowLoading 是否开启加载动画*/
	final void searchCourses(String keyword, int page, String pageSize, boolean isShowLoading) {
		// Only the keyword, page size and page reach the search task.
		TaskExecutor.execute(new CourseListSearchTask(this, keyword, pageSize, page));
	}
	
	/**获取数据
	 * @param type 出行类型
	 * @param level 入门级别
	 * @param tag 标签
	 * @param day 日期
	 * @param time 上课时间段
	 * @param pageIndex 当前页
	 * @param pageSize 每页个数
	 * @param isShowLoading 是否开启加载动画
	 * @param place 所在区域
	 * @param price 价格区间
	 * @param sort 排序*/
	final void loadCourses(String type,String level,String tag,String day,String time,int pageIndex,String pageSize,boolean isShowLoading,String place,String price,String sort) {
		// The first visible row is captured before the load starts and is handed to the task along
		// with the filters.
		final int ifv = listView.getRefreshableView().getFirstVisiblePosition();
		TaskExecutor.execute(new CourseListLoadTask(this, type, level, tag, day, pageIndex, pageSize, time, place, price, sort, isShowLoading, ifv));
	}
	
	/**初始化过滤类*/
	private void initSelectorView() {
		View view = View.inflate(this,R.layout.diver_course_filter, null);
		gridDay = (CustomGridView) view.findViewById(R.id.course_filter_day);
		gridTime = (CustomGridView)view.findViewById(R.id.course_filter_time);
		gridLevel = (CustomGridView)view.findViewById(R.id.course_filter_level);
		gridPlace = (CustomGridView)view.findViewById(R.id.course_filter_place);
		gridPrice = (CustomGridView)view.findViewById(R.id.course_filter_price);
		confirmLayout = (LinearLayout) view.findViewById(R.id.course_filter_confirm);
		// A transparent selector stops the grids from drawing the default pressed highlight.
		gridDay.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridTime.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridLevel.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridPlace.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridPrice.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		// Clearing the lists first means a repeated call rebuilds the options instead of appending
		// duplicates.
		dayItems.clear();
		timeItems.clear();
		levelItems.clear();
		placeItems.clear();
		priceItems.clear();
		
		// Day offers only the "all" entry, time offers all, am and pm, and price offers free and
		// charge. Level and place stay empty at this point.
		dayItems.add(getString(R.string.course_filter_all));
		timeItems.add(getString(R.string.course_filter_all));
		timeItems.add(getString(R.string.course_filter_am));
		timeItems.add(getString(R.string.course_filter_pm));

		priceItems.add(getString(R.string.course_filter_free));
		priceItems.add(getString(R.string.course_filter_charge));
		
        // selectorAdapter is reassigned for each grid, so when this method ends it refers to the
        // price adapter. The place grid is the only one built with false, and its adapter is kept
        // separately in singleAdapter.
        selectorAdapter = new CourseFilterAdapter(this, dayItems, true);
        gridDay.setAdapter(selectorAdapter);
        
        gridDay.getChildAt(0);
        selectorAdapter = new CourseFilterAdapter(this, timeItems, true);
        gridTime.setAdapter(selectorAdapter);
        
        selectorAdapter = new CourseFilterAdapter(this, levelItems, true);
        gridLevel.setAdapter(selectorAdapter);
        
        singleAdapter = new CourseFilterAdapter(this, placeItems, false);
        gridPlace.setAdapter(singleAdapter);
        
        selectorAdapter = new CourseFilterAdapter(this, priceItems, true);
        gridPrice.setAdapter(selectorAdapter);
	
		// The filter and type requests are sent only after every grid has its adapter attached.
		loadFilterData();
		loadTypeData();
		bindSelectorEvents();

		// The popup is only created here; it is not shown until a listener asks for it.
		filterPopup = new FilterPopupWindow(this, view);
		filterPopup.setOnDismissListener(new CourseListFilterDismissListener(this));
	}
	
	/**绑定选择过滤框事件*/
	private void bindSelectorEvents() {
		confirmLayout.setOnClickListener(new CourseListFilterConfirmClickListener(this));
		gridDay.setOnItemClickListener(new CourseListDayItemClickListener(this));
		/*上课时间*/
		gridTime.setOnItemClickListener(new CourseListTimeItemClickListener(this));
		/*价格区间*/
		gridPrice.setOnItemClickListener(new CourseListPriceItemClickListener(this));
		/*所在区域*/
		gridPlace.setOnItemClickListener(new CourseListPlaceItemClickListener(this));
		/*入门级别*/
		gridLevel.setOnItemClickListener(new CourseListLevelItemClickListener(this));
	}

	// 获取筛选数据
	private void loadFilterData() {
		RequestExecutor.execute(new CourseListFilterDataRequest(this));
	}

	// 获取筛选类型数据
	private void loadTypeData() {
		TaskExecutor.execute(new CourseListTypeDataTask(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 86 with RESULT_OK and non-null data is handled; every other result
		// goes straight to the superclass.
		if (requestCode == 86 && resultCode == RESULT_OK && data != null) {
			Bundle extras = data.getExtras();
			ActivityDetailBean bean = (ActivityDetailBean) extras.getSerializable(getString(R.string.extra_bean));
			int pos = extras.getInt(getString(R.string.extra_position));
			// The row changes only when the role differs. Take a row with joinCount 3: a returned
			// role 0 gives count 2 and role 0, and a returned role 1 gives count 4 and role 1. If
			// the count is already 0, a returned role 0 leaves both the count and the role
			// unchanged.
			if (courses.get(pos).getRole() != bean.getRole()) {
				if (bean.getRole() == 0) {
					if(courses.get(pos).getJoinCount()!=0){
						courses.get(pos).setJoinCount(courses.get(pos).getJoinCount() - 1);
						courses.get(pos).setRole(bean.getRole());
					}
				}else if (bean.getRole() == 1) {
					courses.get(pos).setJoinCount(courses.get(pos).getJoinCount() + 1);
					courses.get(pos).setRole(bean.getRole());
				}
		        // The adapter is notified only when the returned role differed from the stored
		        // one.
		        courseAdapter.notifyDataSetChanged();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The selected range starts empty and is handed to the calendar each time the date popup
	 * opens.
	 */
	String selectedStart = "";
	String selectedEnd = "";
	ArrayList<DestinationInfo> levelList = new ArrayList<DestinationInfo>();
	ArrayList<TypeBean> areaList = new ArrayList<TypeBean>();
	ArrayList<Destination> tagList = new ArrayList<Destination>();
	ArrayList<String> dayItems = new ArrayList<String>();
	private ArrayList<String> timeItems = new ArrayList<String>();
	private ArrayList<String> priceItems = new ArrayList<String>();
	FilterPopupWindow calendarPopup;
	/**
	 * This handler receives the activity, so messages it handles can reach the same
	 * package-visible fields as the tasks.
	 */
	Handler handler = new CourseListHandler(this);
	
	/**
	 * A new calendar view and popup are built on every call, anchored to v. The popup replaces the
	 * previous calendarPopup reference.
	 */
	public void showDatePopupWindow(View v) {
		try {
			View view = View.inflate(this, R.layout.activity_select_date, null);
			final CourseCalendarView calendarView = (CourseCalendarView) view.findViewById(R.id.csView);
			calendarView.setMarkRange(selectedStart, selectedEnd);
			
			// This local confirmLayout comes from the date layout and is separate from the field
			// of the same name in the filter layout.
			LinearLayout confirmLayout = (LinearLayout) view.findViewById(R.id.course_filter_confirm);
			
			calendarView.setItemClick(new CourseListCalendarItemClickListener(this, calendarView));
			
			calendarPopup = new FilterPopupWindow(this, view);
			calendarPopup.setOnDismissListener(new CourseListCalendarDismissListener(this));
			
			confirmLayout.setOnClickListener(new CourseListCalendarConfirmClickListener(this));

			calendarPopup.show(v);
		} catch (Exception ex) {
			// Any failure while building the popup is printed, and no popup is shown.
			ex.printStackTrace();
		}
	}
}
