/*
 * Hosts two fragments in a ViewPager, ClassFragment at page 0 and CourseFragment at page 1, with a
 * radio tab group and a sliding indicator half the screen wide. readArguments picks the starting
 * tab from an int extra. initData builds the fragment list and calls setupPager, which checks the
 * matching tab and, for tab 1, also moves the indicator and the pager. Later tab and page changes
 * go to TabCheckedListener and PagerPageChangeListener, both given this activity. Broadcasts
 * carrying the enroll or course action switch the checked tab.
 */
package com.cybedor.diver.coursemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.activity.BaseActivity2;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：CourseManageActivity.java<br>
 * 模块名：课程管理页面<br>
 * 
 */
public class CourseManageActivity extends BaseActivity2  {

	// 页面视图
	private TitleView titleView;// 头部导航栏
	ViewPager pager;
	RadioGroup tabGroup;
	RadioButton courseTab, enrollTab;
	// 滑动游标
	View indicator;
	// ViewPager适配器
	private FragmentTabAdapter pagerAdapter;

	// ViewPager当前索引
	int currentIndex = 0;

	// 普通班fragment
	private ClassFragment classFragment;
	// 报班fragment
	private CourseFragment courseFragment;

	// fragment数据集合
	protected List<Fragment> fragments = new ArrayList<Fragment>();
	// 初始标签页
	private int initialTab = 0;// 0 class 1 enroll
	// 滑动游标宽度
	private int indicatorWidth = 0;

	/**
	 * 描述：游标切换动画
	 * 
	 * @param fromX
	 *            横坐标移动起点
	 * @param toX
	 *            横坐标移动终点
	 */
	private void animateIndicator(int fromX, int toX) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setDuration(200);
		// Without fill-after, the indicator would snap back to its laid-out position when the
		// animation ends, because a view animation does not move the view itself.
		animation.setFillAfter(true);
		indicator.startAnimation(animation);
	}

	/**
	 * 描述：设置ViewPager
	 */
	private void setupPager() {
		// The order of the fragments list sets the page order, so initData fills it before calling
		// this.
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
				fragments);
		pager.setAdapter(pagerAdapter);
		// For tab 1 the indicator slides by one tab width, e.g. 540 px on a 1080 px wide display.
		// The tab listener is bound only after this, so the pager is turned to the page here too.
		if (initialTab == 1) {
			tabGroup.check(R.id.rb_course_join);
			animateIndicator(0, indicatorWidth);
			currentIndex = 1;
			pager.setCurrentItem(1);
		} else {
			// Any initial tab other than 1 falls back to the class tab, with the pager left at
			// page 0.
			tabGroup.check(R.id.rb_course_class);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity2#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.course_manage_activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity2#onReceive(android.content.
	 * Context, android.content.Intent)
	 */
	@Override
	protected void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only the radio selection changes here; other actions just pass through to super.
		if (action.equals("com.cybedor.all.enroll")) {
			tabGroup.check(R.id.rb_course_join);
		} else if (action.equals("com.cybedor.all.course")) {
			tabGroup.check(R.id.rb_course_class);
		}
		super.onReceive(context, intent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity2#initViews()
	 */
	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.top_view);
		pager = (ViewPager) findViewById(R.id.viewpager);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		courseTab = (RadioButton) findViewById(R.id.rb_course_class);
		enrollTab = (RadioButton) findViewById(R.id.rb_course_join);
		indicator = findViewById(R.id.indicator);
		// 初始化滑动游标
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
		// Each of the two tabs takes half the display width, for example 360 px on a 720 px
		// display. That width is also kept as the indicator's slide distance.
		params.width = getWindowManager().getDefaultDisplay().getWidth() / 2;
		indicatorWidth = params.width;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity2#initData()
	 */
	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.course_manage));

		classFragment = new ClassFragment();
		courseFragment = new CourseFragment();

		// The order in which fragments are added fixes the pages: the class fragment is page 0 and
		// the other is page 1, matching the tab indices used in setupPager.
		fragments.add(classFragment);
		fragments.add(courseFragment);

		setupPager();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity2#readArguments()
	 */
	@Override
	protected void readArguments() {
		// getInt gives 0 when the key is absent, so without the extra the class tab opens.
		// ClassManageActivity passes 1.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// 读取初始标签页
			initialTab = bundle
					.getInt(getString(R.string.param_course));
		}
		super.readArguments();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity2#bindListeners()
	 */
	@Override
	protected void bindListeners() {
		titleView.showBackButton();
		titleView.setRightButton(R.drawable.title_finish_icon,
				new TitleRightButtonListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
	}

}
