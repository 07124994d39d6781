/*
 * Shows the user's applied courses in a one-page pager holding a single ApplyView, under a radio
 * tab with a sliding indicator. The first page of 10 items loads on the first pre-draw after
 * initViews. Later reloads, on resume and on the class-over broadcast, fetch from page 1 with as
 * many items as the list already holds, or 10 when it is empty, so the list keeps its length.
 * Opening the screen clears the stored notice message for the current user, and destroying it
 * cancels the timers kept by the list adapter.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.PreferenceUtils;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.apply.ApplyView;

import java.util.ArrayList;

/**
 * 我报名的课
 */
public class MyApplyActivity extends BaseActivity2 {

    private TitleView titleView;
    RadioGroup tabGroup;
    ViewPager viewPager;
    View indicator;
    ApplyView applyView;
    private ArrayList<View> views;
    private ViewPagerAdapter adapter;
    int currentTab = 0;
    /**
     * Makes the pre-draw load run only once; the listener stays registered and keeps returning
     * true so drawing continues.
     */
    boolean preDrawHandled = false;


    /**
     * radio指示器动画
     */
    private void animateIndicator(int from, int to) {
        // With fillAfter, the view is only drawn at its end offset and its layout position never
        // changes. That is why callers pass the previous tab's offset as the start: currentTab
        // times the indicator width.
        TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        indicator.startAnimation(animation);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.apply_main_activity;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The class-over broadcast reloads from page 1. It asks for 10 items when empty, otherwise
        // for the current item count, so the list keeps its length.
        if (intent.getAction().equals("com.cybedor.diver.activity.myapplyClassOver") && applyView != null) {
            int count = applyView.adapter.getCount();
            applyView.loadData("1", (count <= 0 ? 10 : count) + "", false);
        }
    }

    @Override
    protected void findViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabGroup = (RadioGroup) findViewById(R.id.apply_tab_group);
        indicator = findViewById(R.id.indicator);
    }

    /**
     * view 控件设置属性
     */
    @Override
    protected void initViews() {
        // Writes an empty notice message into the current user's preferences; getUserInfo must not
        // be null here, or this call throws.
        PreferenceUtils.getInstance(TApplication.getUserInfo().getUserId(), Context.MODE_PRIVATE).putString(TApplication.context.getString(R.string.notice_message), "");
        titleView.setTitle(getString(R.string.apply_avtivity_title));
        views = new ArrayList<View>();
        applyView = new ApplyView(this);
        views.add(applyView);
        adapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(adapter);
        tabGroup.check(R.id.rbtn_apply);
        // Loading waits until the pager is about to draw, so ApplyView is attached and laid out by
        // the time its data is requested.
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!preDrawHandled) {
                    preDrawHandled = true;
                    applyView.loadData("1", "10", false);
                }
                return true;
            }
        });
        PreferenceUtils.getInstance(TApplication.getUserInfo().getUserId(), Context.MODE_PRIVATE).getString(TApplication.context.getString(R.string.notice_message), "");
    }

    @Override
    protected void bindListeners() {
        titleView.initBackButton();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any check shows page 0, the only page.
                viewPager.setCurrentItem(0);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabGroup.check(R.id.rbtn_apply);
                // Slides the indicator by whole tab widths; for example, a width of 360 going from
                // page 0 to page 1 moves it from 0 to 360.
                animateIndicator(currentTab * indicator.getWidth(), position * indicator.getWidth());
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each null check guards a step of the chain, and every timer in the adapter's list is
        // cancelled so none keeps running after the screen is gone.
        if (applyView != null && applyView.adapter != null && applyView.adapter.timers != null) {
            for (int i = 0; i < applyView.adapter.timers.size(); i++) {
                applyView.adapter.timers.get(i).cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the apply tab is checked and the view and its adapter exist.
        if (tabGroup.getCheckedRadioButtonId() == R.id.rbtn_apply && applyView != null && applyView.adapter != null) {
            if (applyView.adapter.getCount() <= 0) {
                applyView.loadData("1", "10", false);
            } else {
                applyView.loadData("1", applyView.adapter.getCount() + "", false);
            }
        }
    }

}
