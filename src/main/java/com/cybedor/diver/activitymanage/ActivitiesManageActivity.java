/*
 * Presents an activity list split across three fragments (pending, ongoing, ended) in a ViewPager,
 * with a RadioGroup of tabs and a sliding indicator view. Checking a tab moves the pager to the
 * matching fragment index and animates the indicator. Swiping the pager checks the matching tab
 * when it is not already checked, and animates too. The fragment order in the list must match the
 * indices 0, 1 and 2 used in both listeners. The title's right image opens the publishing screen.
 */
package com.cybedor.diver.activitymanage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.activity.BaseActivity2;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivitiesManageActivity
 * 活动管理主活动类
 */
public class ActivitiesManageActivity extends BaseActivity2
{
    private TitleView titleView;

    private RadioGroup tabGroup; // Fragment切换按钮

    private PendingActivitiesFragment pendingFragment;
    private OngoingActivitiesFragment ongoingFragment;
    private EndedActivitiesFragment endedFragment;

    private FragmentTabAdapter pagerAdapter;// 活动碎片的适配器
    ViewPager pager; // Fragment加载区域

    /**
     * The view that animateIndicator slides under the selected tab; findViews sizes it to a third
     * of the display width.
     */
    View indicatorView; // 选中的指示器

    /**
     * Records the position of the most recent page selection.
     */
    int currentPage = 0;

    /**
     * The order here sets the pager indices: 0 pending, 1 ongoing, 2 ended.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * 动画指示器
     */
    private void animateIndicator(int fromX, int toX)
    {
        // Both ends are x offsets from the view's laid-out position, and the y offset is 0. The
        // animation never changes that layout, so getLeft() returns the same value on every call.
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0,
                0);
        animation.setDuration(200);
        // fillAfter keeps the indicator at the end offset once the 200 ms run ends; without it the
        // view would snap back to its laid-out place.
        animation.setFillAfter(true);
        indicatorView.startAnimation(animation);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activities_manage_main;
    }

    @Override
    protected void findViews()
    {
        titleView = (TitleView) findViewById(R.id.action_bar_title_view);
        pager = (ViewPager) findViewById(R.id.activities_manage_pager);

        tabGroup = (RadioGroup) findViewById(R.id.actvities_manage_title_tabs);

        indicatorView = (View) findViewById(R.id.circle_main_indicator);
        /**
         * 指示器宽度为屏幕宽度的三分之一
         */
        LinearLayout.LayoutParams indicatorLayoutParams = (LinearLayout.LayoutParams) indicatorView
                .getLayoutParams();
        // Integer division in pixels; for example, a 1080 px display gives a 360 px indicator.
        indicatorLayoutParams.width = (getWindowManager()
                .getDefaultDisplay().getWidth() / 3);
    }

    @Override
    protected void initData()
    {
        titleView.setTitle(getString(R.string.activity_manage));
    }

    @Override
    protected void initAdapters()
    {
        pendingFragment = new PendingActivitiesFragment();
        ongoingFragment = new OngoingActivitiesFragment();
        endedFragment = new EndedActivitiesFragment();

        fragments.add(pendingFragment);
        fragments.add(ongoingFragment);
        fragments.add(endedFragment);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
                fragments);
        pager.setAdapter(pagerAdapter);
        // Starts with the pending tab, which matches page 0, where the pager begins.
        tabGroup.check(R.id.activities_manage_tab_for_pending);
    }

    @Override
    protected void bindListeners()
    {
        titleView.showBackButton();

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Each tab case moves the pager to that fragment's index, then works out the
                // indicator's end offset from getLeft(), the measured width and a third of the
                // display width.
                switch (checkedId)
                {
                case R.id.activities_manage_tab_for_pending: // 待开始的活动
                    pager.setCurrentItem(0);
                    animateIndicator(
                            indicatorView.getLeft(),
                            indicatorView.getLeft()
                                    * 2
                                    - indicatorView.getMeasuredWidth()
                                    / 3
                                    + (getWindowManager().getDefaultDisplay()
                                            .getWidth() / 3));
                    break;
                case R.id.activities_manage_tab_for_started: // 进行中的活动
                    pager.setCurrentItem(1);
                    animateIndicator(
                            indicatorView.getLeft(),
                            indicatorView.getLeft()
                                    + (getWindowManager().getDefaultDisplay()
                                            .getWidth() / 3));
                    break;
                case R.id.activities_manage_tab_for_ended: // 已完成的活动
                    pager.setCurrentItem(2);
                    animateIndicator(
                            indicatorView.getLeft(),
                            indicatorView.getLeft()
                                    * 2
                                    + indicatorView.getMeasuredWidth()
                                    / 3
                                    - (getWindowManager().getDefaultDisplay()
                                            .getWidth() / 3));
                    break;
                }
            }
        });

        /* 实现Viewpager的滑动事件 */
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                currentPage = position;
                // Reads the checked tab before changing anything, so the check below runs only
                // when the swipe reached a page whose tab is not yet checked.
                int current = tabGroup.getCheckedRadioButtonId();
                switch (position)
                {
                case 0: // 待开始的活动
                    if (current != R.id.activities_manage_tab_for_pending)
                    {
                        tabGroup.check(R.id.activities_manage_tab_for_pending);
                        animateIndicator(indicatorView.getLeft(),
                                indicatorView.getLeft() * 2
                                        - indicatorView.getMeasuredWidth() / 3
                                        + (getWindowManager()
                                                .getDefaultDisplay().getWidth() / 3));
                    }
                    break;
                case 1: // 进行中的活动
                    if (current != R.id.activities_manage_tab_for_started)
                    {
                        tabGroup.check(R.id.activities_manage_tab_for_started);
                        animateIndicator(
                                indicatorView.getLeft(),
                                indicatorView.getLeft()
                                        + (getWindowManager()
                                                .getDefaultDisplay().getWidth() / 3));
                    }
                    break;
                case 2: // 已完成的活动
                    if (current != R.id.activities_manage_tab_for_ended)
                    {
                        tabGroup.check(R.id.activities_manage_tab_for_ended);
                        animateIndicator(
                                indicatorView.getLeft(),
                                indicatorView.getLeft()
                                        * 2
                                        + indicatorView.getMeasuredWidth()
                                        / 3
                                        - (getWindowManager()
                                                .getDefaultDisplay().getWidth() / 3));

                    }
                    break;
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        titleView.setRightImage(R.drawable.activities_manage_add,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Opens the screen for publishing a new activity.
                        startActivity(new Intent(ActivitiesManageActivity.this,
                                ActivitiesReleasedActivity.class));
                    }
                });
    }
}
