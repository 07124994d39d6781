/*
 * Shows a two-page ViewPager with a chart page at index 0 and a history list page at index 1,
 * switched by a radio group in the title bar. initExtras picks the starting tab, and setupPages
 * builds both pages, starts their first loads of 10 items and checks the matching radio button.
 * Results from child screens and a ChatService broadcast reload the chart, the list or both,
 * re-requesting as many items as are already loaded. onStart redraws the chart from its cached
 * points when the user's nickname still matches, and otherwise requests the current year's records
 * again.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter2;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.TitleViewNew;
import com.cybedor.diver.view.fragment.HistoryPage;
import com.cybedor.diver.view.fragment.RecordChartPage;

import java.util.ArrayList;

public class SelectRecordTabActivity extends BaseBroadcastActivity {
    TitleViewNew titleView; // 标题栏
    ViewPager viewPager;
    public ImageMoveView floatButton;

    private ArrayList<View> pageViews;
    private ViewPagerAdapter2 pagerAdapter;
    /**
     * After initExtras, 2 becomes 1. Any other value outside 0 and 1 leaves both radio buttons
     * unchecked in setupPages.
     */
    private int startTab = 0; // 开始显示的Page序号,默认为Page1(0为Page1,1为Page2)

    /**
     * Package-visible because onActivityResult, onBroadcastReceived and onStart all drive it
     * directly.
     */
    RecordChartPage chartFragment;
    private HistoryPage listFragment;

    public SelectRecordTabActivity() {
    }

    /**
     * pageViews must already exist, since initListeners creates it before calling this. The order
     * of the add calls fixes the chart at page 0 and the list at page 1.
     */
    private void setupPages() {
        chartFragment = new RecordChartPage(this);
        listFragment = new HistoryPage(this);
        pageViews.add(chartFragment);
        pageViews.add(listFragment);
        pagerAdapter = new ViewPagerAdapter2(pageViews);
        viewPager.setAdapter(pagerAdapter);

        // Both pages start with page "1" of size "10".
        chartFragment.requestChartData("1", "10", false, false);
        listFragment.requestHistory("1", "10", "", true, true);

        // Only the radio button is set here; the pager's current item is not changed in this
        // method.
        if (startTab == 0) {
            titleView.setRadioGroupCheck("left");
        } else if (startTab == 1) {
            titleView.setRadioGroupCheck("right");
        }
    }

    /**
     * Runs only from the broadcast handler, on TaskExecutor rather than the UI thread.
     */
    private void loadRecordData() {
        TaskExecutor.execute(new RecordDataLoader(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.select_record_tab;
    }

    @Override
    protected void initViews() {
        titleView = (TitleViewNew) findViewById(R.id.titlebar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        floatButton = (ImageMoveView) findViewById(R.id.float_button);
    }

    @Override
    protected void initListeners() {
        titleView.setRadioTexts(R.string.chart, R.string.list);
        pageViews = new ArrayList<View>();
        floatButton.setImageResource(R.drawable.select_icon81);
        setupPages();
    }

    @Override
    protected void initData() {
        titleView.showBackIcon();
        titleView.setRadioGroup(new TabCheckedChangeListener2(this));
        titleView.setRightIcon(R.drawable.select_icon14, new SearchClickListener4(this));
        floatButton.setOnClickListener(new RecordAddClickListener2(this));
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    protected void initExtras() {
        if (getIntent().getExtras() != null) {
            startTab = getIntent().getExtras().getInt(getString(R.string.intent_key_position), 0);
            if (Boolean.valueOf(getIntent().getExtras().getBoolean(getString(R.string.intent_key_check_islogin), false)).booleanValue()) {
                ActivityNavigator.startLoginIfNeeded(this);
            }
        }
        // Folds 2 into 1 because only two pages exist.
        if (startTab == 2) {
            startTab = 1;
        }
        super.initExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (58 == requestCode && resultCode == RESULT_OK) {
            // Request 58 reloads the chart only when the child sets extra_flag to true.
            if (Boolean.valueOf(data.getBooleanExtra(getString(R.string.extra_flag), false)).booleanValue()) {
                chartFragment.requestChartData("1", "10", false, false);
            }
        } else if (33 == requestCode && resultCode == RESULT_OK) {
            // Request 33 refreshes the header from TApplication.currentUser, skipping empty
            // values. For example, a record count of "12" is shown followed by the record_unit
            // text. Both pull directions are then re-enabled before the chart reloads.
            if (!TextUtils.isEmpty(TApplication.currentUser.getNickname()))
                chartFragment.titleText.setText(TApplication.currentUser.getNickname());
            if (!TextUtils.isEmpty(TApplication.currentUser.getRecordCount()))
                chartFragment.subtitleText.setText(TApplication.currentUser.getRecordCount() + TApplication.appContext.getString(R.string.record_unit));
            chartFragment.refreshView.setPullUpRefreshEnabled(true);
            chartFragment.refreshView.setPullDownRefreshEnabled(true);
            chartFragment.requestChartData("1", "10", false, false);
        } else if (36 == requestCode && resultCode == RESULT_OK) {
            chartFragment.requestChartData("1", "10", false, false);
        } else if (72 == requestCode && resultCode == RESULT_OK) {
            // The photo the capture screen kept is uploaded and added as a footprint, as the diver's
            // records screen adds its photos; then all pages loaded so far are fetched again as one
            // page, so the list keeps its length. For example, pageIndex 3 requests page "1" with size "30".
            String[] paths = {data.getStringExtra(getString(R.string.pamars_key_objectid))};
            TaskExecutor.execute(new RecordBatchCheckTask(this, paths) {
                @Override
                public void onSuccess(ResponseBean result) {
                    // Runs only when the batch task succeeds, so a failed upload leaves the list
                    // unchanged.
                    String size = String.valueOf(listFragment.pageIndex * Integer.parseInt("10"));
                    listFragment.requestHistory("1", size, "", false, false);
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        if (intent.getAction().equals("com.cybedor.diver.service.ChatService.updateuiselectrecordtabactivity")) {
            // Keeps each page's loaded length. For example, a chart pageIndex of 2 re-requests
            // page "1" with size "20".
            String size = String.valueOf(chartFragment.pageIndex * Integer.parseInt("10"));
            chartFragment.requestChartData("1", size, false, false);
            String listsize = String.valueOf(listFragment.pageIndex * Integer.parseInt("10"));
            listFragment.requestHistory("1", listsize, "", false, false);
            loadRecordData();
        }
        super.onBroadcastReceived(context, intent);
    }

    @Override
    protected void onStart() {
        // type holds the nickname the chart was last drawn for. chartFragment must already exist,
        // so setupPages has to have run before the first onStart.
        if (chartFragment.type.equals(TApplication.currentUser.getNickname())) {
            if (chartFragment.chartPoints != null && chartFragment.chartPoints.size() > 0) {
                chartFragment.chart.setData((com.github.mikephil.charting.a.h) chartFragment.buildChartData(chartFragment.chartPoints));
                chartFragment.chart.invalidate(); // 刷新
                chartFragment.chart.a(1000);
            } else {
                chartFragment.requestRecords(chartFragment.thisYear);
            }
        } else {
            // Stored before the request, so the next onStart with the same user takes the
            // cached-points branch.
            chartFragment.type = TApplication.currentUser.getNickname();
            chartFragment.requestRecords(chartFragment.thisYear);
        }
        super.onStart();
    }
}
