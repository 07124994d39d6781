/*
 * Hosts a two-page tabbed screen, with a list page and an info page in a pager inside a custom
 * scroll view, under a pull-to-refresh wrapper and a header image. The list page reports its
 * scrolling through listListener, which animates the outer scroll view up to 0 while the list's
 * first row is visible and down to maxHeight once it is not. scrollPosition records which of those
 * two positions was last targeted. Pager and tabs are kept in step both ways: a page selection
 * checks the matching radio button through pageListener, and a checked radio button moves the
 * pager to that button's child index. findViews must run before initViews, which uses headerLayout
 * and indicator.
 */
package com.cybedor.diver.activity;

import android.animation.ValueAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.fragment.scuba.ScubaInfoFragment;
import com.cybedor.diver.fragment.scuba.ScubaListFragment;
import com.cybedor.diver.fragment.scuba.ScubaListListener;
import com.cybedor.diver.interf.ActivityListener;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.HorizontalInnerViewPager;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.PullToRefreshView;

import java.util.ArrayList;

/**
 * 活动界面
 */
public class MissScubaActivity extends BaseActivity2 {
    private TitleView titleView;
    private ArrayList<Fragment> fragments;
    protected RadioGroup tabGroup;
    ScubaListFragment listFragment;
    ScubaInfoFragment infoFragment;
    public FragmentTabAdapter adapter;
    public HorizontalInnerViewPager pager;
    public ImageView headerImage;
    protected ActivityBean scubaInfo;
    protected ChatHelper scubaHelper;
    /**
     * Holds 0 or maxHeight, the last target given to animateScroll; it is the start point of the
     * next animation.
     */
    int scrollPosition;
    CustomScrollView scrollView;   // 自定义滚动控件
    public PullToRefreshView refreshView;

    protected int currentTab = 0;


    protected ScubaListListener listListener = new ScubaListListener() {
        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            // When the first row is visible, it animates back to 0 on every callback (a
            // zero-length animation if already there). Otherwise it animates to maxHeight only
            // when coming from 0, so later scroll callbacks do not restart the animation.
            if (firstVisibleItem == 0) {
                animateScroll(scrollPosition, 0);
                scrollPosition = 0;
            } else if (scrollPosition == 0) {
                animateScroll(scrollPosition, maxHeight);
                scrollPosition = maxHeight;
            }
        }
    };
    protected ActivityListener pageListener = new ActivityListener() {
        @Override
        public void onPageSelected(int index) {
            // Maps page index 0, 1 or 2 to its radio button; any other index leaves the current
            // check unchanged.
            if (index == 0) {
                tabGroup.check(R.id.rbtn_tab1);
            } else if (index == 1) {
                tabGroup.check(R.id.rbtn_tab2);
            } else if (index == 2) {
                tabGroup.check(R.id.rbtn_tab3);
            }
        }
    };

    ImageView indicator;
    int maxHeight;

    /**
     * Animates a float from 0 to the distance (to - from) over 200 ms and scrolls the outer view
     * to from plus that value on each frame. For example, from 0 to 1500 moves scrollY through 0
     * to 1500. The indicator is only set as the animator's target; the movement is done by the
     * update listener.
     */
    private void animateScroll(final int from, int to) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, to - from);
        valueAnimator.setTarget(indicator);
        valueAnimator.setDuration(200).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast to int truncates the fraction, and from is added back so the scroll
                // position is absolute rather than an offset.
                int currPos = (int) ((float) animation.getAnimatedValue()) + from;
                scrollView.scrollTo(0, currPos);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scuba_activity;
    }

    /**
     * Estimates the list's scroll offset by assuming every row has the top child's height. For
     * example, first visible position 3, row height 100 and child top -40 give 40 + 300 = 340.
     * Returns 0 when the list has no children.
     */
    public int getScrollY(AbsListView listView) {
        View c = listView.getChildAt(0); // this is top child with top view info
        int scrollY = 0;
        if (c != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            scrollY = -c.getTop() + firstVisiblePosition * c.getHeight() ;
        }
        return scrollY;
    }

    /**
     * 查找控件
     */
    @Override
    protected void findViews() {
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
        titleView = (TitleView) findViewById(R.id.titleView);
        indicator = (ImageView) findViewById(R.id.scuba_indicator);
        tabGroup = (RadioGroup) findViewById(R.id.scuba_tab_group);
        headerImage = (ImageView) findViewById(R.id.scuba_header);
        headerLayout = (RelativeLayout) findViewById(R.id.title);
        pager = (HorizontalInnerViewPager) findViewById(R.id.scuba_pager);
        // Screen height minus the status bar and 88dp, in pixels; this is how far listListener
        // scrolls the outer view down.
        maxHeight = DensityUtil.getScreenHeight(this) - DensityUtil.getStatusBarHeight(this) - DensityUtil.dip2px(this, 88);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        scrollPosition = 0;
        titleView.setTitle(getString(R.string.skip_skuba_activity));   // 设置标题中文字
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // The header is 54% of the screen width tall, truncated to int; for example, 1080 px wide
        // gives 583.
        params.height = (int) (DensityUtil.getScreenWidth(this) * 0.54f);
        headerLayout.setLayoutParams(params);
        // The fragments are built before scubaInfo and scubaHelper exist, so they must not use
        // those during construction.
        setupFragments();
        scubaInfo = new ActivityBean();
        scubaHelper = new ChatHelper(this, scubaInfo);
    }

    @Override
    protected void readIntent() {
    }

    /**
     * 添加监听
     */
    @Override
    protected void bindListeners() {
        titleView.initBackButton();
        titleView.addRightButton(R.drawable.share_bg, new ScubaTitleButtonListener(this), DensityUtil.dip2px(this, 10));   //右上角按钮
        refreshView.setOnHeaderRefreshListener(new ScubaHeaderRefreshListener(this));   //头部刷新
        refreshView.setOnFooterRefreshListener(new ScubaFooterRefreshListener(this));    //底部刷新
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                pageListener.onPageSelected(index);
            }
        });
        scrollView.setOnScrollChangeListener(new ScubaScrollChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button's child position in the group and shows that page, so
                // the button order in the layout must match the page order. An id not found leaves
                // the page unchanged.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        pager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
        headerImage.setOnClickListener(new ScubaHeaderImageClickListener(this));
    }

    /**
     * 设置fragments
     */
    protected void setupFragments() {
        fragments = new ArrayList<Fragment>();
        infoFragment = restoredOr(new ScubaInfoFragment(1, this));
        listFragment = restoredOr(new ScubaListFragment(0, this));
        listFragment.setListListener(listListener);
        listFragment.setActivityListener(pageListener);
        infoFragment.setActivityListener(pageListener);
        // The list page is added first, so it is page 0 and the info page is page 1.
        fragments.add(listFragment);
        fragments.add(infoFragment);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        if (fragments != null && fragments.size() > 0) {
            // The indicator is one page wide; for example, 1080 px across two pages gives 540.
            params.width = DensityUtil.getScreenWidth(this) / fragments.size();
        }
        adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
    }

    private RelativeLayout headerLayout;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
