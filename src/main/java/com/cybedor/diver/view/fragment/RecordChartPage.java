/*
 * Shows a year's dive records in a pull-to-refresh list, with a header row holding a line chart
 * and summary figures from the current user. bindData sets the year fields, creates records and
 * the adapter, and calls initHeader, which inflates the header, wires its buttons and styles the
 * chart, all before the adapter is attached. requestRecords, requestChartData and
 * requestDeleteRecord each hand a task to TaskExecutor. buildChartData turns DiveRecordBean2
 * points into chart data, and showDeleteDialog asks for confirmation before a delete.
 */
package com.cybedor.diver.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ArticleAdapter2;
import com.cybedor.diver.bean.DiveRecordBean2;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;

public class RecordChartPage
extends BaseCustomLayout {
    public LineChart chart;
    public TextView titleText;
    public TextView subtitleText;
    public TextView unitText;
    public ArrayList<DiveRecordBean3> records;
    public ArticleAdapter2 adapter;
    /**
     * Created in the constructor, so it is non-null even before bindData runs.
     */
    public ArrayList<DiveRecordBean2> chartPoints;
    public String type = "";
    /**
     * bindData sets this to the calendar year once, and currentYear starts equal to it.
     */
    public int thisYear;
    public int currentYear;
    public ImageView prevButton;
    public ImageView nextButton;
    public PullToRefreshListView refreshView;
    /**
     * Reset to 1 in bindData.
     */
    public int pageIndex = 1;
    LinearLayout emptyView;
    private Button loadMoreButton;

    public RecordChartPage(Context context) {
        super(context);
        this.chartPoints = new ArrayList();
    }

    /**
     * Builds a confirm dialog that back or a touch outside can dismiss. The positive button gets a
     * DeleteConfirmListener holding recordId and position, and the negative button gets a
     * DismissDialogListener. Nothing is deleted here.
     */
    final void showDeleteDialog(String recordId, int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.context);
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setTitle(TApplication.appContext.getString(R.string.prompt));
        confirmDialog.setMessage(TApplication.appContext.getString(R.string.record_delete_dg_tips));
        confirmDialog.setPositiveListener(new DeleteConfirmListener(this, recordId, position));
        confirmDialog.setNegativeListener(new DismissDialogListener(this));
        confirmDialog.show();
    }

    /**
     * initViews must have run first, because the header is added to refreshView. initHeader also
     * assigns chart, titleText and subtitleText, which the later code reads.
     */
    private void initHeader() {
        View view = View.inflate(this.context, R.layout.activity_record_top, null);
        this.chart = (LineChart)view.findViewById(R.id.record_char_dive);
        this.titleText = (TextView)view.findViewById(R.id.record_txt_dive_num);
        this.subtitleText = (TextView)view.findViewById(R.id.record_txt_dive_time);
        TextView textView = (TextView)view.findViewById(R.id.record_txt_dive_depth);
        LinearLayout numLayout = (LinearLayout)view.findViewById(R.id.record_dive_num_linearlayout);
        LinearLayout timeLayout = (LinearLayout)view.findViewById(R.id.record_dive_time_linearlayout);
        LinearLayout depthLayout = (LinearLayout)view.findViewById(R.id.record_dive_depth_linearlayout);
        this.prevButton = (ImageView)view.findViewById(R.id.record_img_next);
        this.nextButton = (ImageView)view.findViewById(R.id.record_img_previous);
        this.unitText = (TextView)view.findViewById(R.id.record_txt_chattext);
        this.nextButton.setVisibility(View.VISIBLE);
        numLayout.setOnClickListener(new NoopClickListener(this));
        timeLayout.setOnClickListener(new NoopClickListenerTwo(this));
        depthLayout.setOnClickListener(new NoopClickListenerThree(this));
        this.prevButton.setOnClickListener(new PreviousYearClickListener(this));
        this.nextButton.setOnClickListener(new NextYearClickListener(this));
        // Each summary text is set only when the user value is non-empty; otherwise the layout's
        // own text stays. Depth gets the fragment_record_m suffix, and the subtitle gets
        // fragment_record_min.
        if (!TextUtils.isEmpty((CharSequence)TApplication.currentUser.getSummaryValue())) {
            textView.setText((CharSequence)(TApplication.currentUser.getSummaryValue() + TApplication.appContext.getString(R.string.fragment_record_m)));
        }
        if (!TextUtils.isEmpty((CharSequence)TApplication.currentUser.getTitleValue())) {
            this.titleText.setText((CharSequence)TApplication.currentUser.getTitleValue());
        }
        if (!TextUtils.isEmpty((CharSequence)TApplication.currentUser.getSubtitleValue())) {
            this.subtitleText.setText((CharSequence)(TApplication.currentUser.getSubtitleValue() + TApplication.appContext.getString(R.string.fragment_record_min)));
        }
        // The header takes list position 0, which shifts the positions of the record rows in the
        // list view by one.
        this.refreshView.getRefreshableView().addHeaderView(view);
        this.initChart();
    }

    /**
     * Only styles the chart and attaches ChartSelectListener. No data is drawn here.
     */
    private void initChart() {
        this.chart.setDrawYValues(false);
        this.chart.setBackgroundColor(TApplication.appContext.getResources().getColor(R.color.title_bg_blue));
        this.chart.setBuleBtn(false);
        this.chart.setDescription("");
        this.chart.setGridColor(TApplication.appContext.getResources().getColor(R.color.char_gridline));
        this.chart.setGridWidth(0.8f);
        this.chart.setGridBackground(TApplication.appContext.getResources().getColor(R.color.title_bg_blue));
        // -1 is the ARGB int for opaque white, used for both axis text colours.
        this.chart.setxTextColor(-1);
        this.chart.setyTextColor(-1);
        this.chart.setXaboveLine(TApplication.appContext.getResources().getColor(R.color.char_gridline));
        // createFromAsset throws if OpenSans-Regular.ttf is missing from the app's assets.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "OpenSans-Regular.ttf");
        com.github.mikephil.charting.e.k xLabels = this.chart.getXLabels();
        xLabels.a(true);
        xLabels.a(com.github.mikephil.charting.e.l.BOTTOM);
        xLabels.a(typeface);
        com.github.mikephil.charting.e.m yLabels = this.chart.getYLabels();
        yLabels.a(typeface);
        yLabels.a(5);
        this.chart.invalidate();
        this.chart.setOnChartValueSelectedListener(new ChartSelectListener(this));
    }

    /**
     * Each point supplies its depth and DateUtil.dayOfYearFraction of its date to one entry. All
     * entries go into a single dataset over the labels from DateUtil.listMonthDays.
     */
    public com.github.mikephil.charting.a.d buildChartData(ArrayList<DiveRecordBean2> points) {
        ArrayList<com.github.mikephil.charting.a.g> entries = new ArrayList<com.github.mikephil.charting.a.g>();
        // Plot no more points than there are x labels
        int count = DateUtil.listMonthDays().size() < points.size() ? DateUtil.listMonthDays().size() : points.size();
        for (int i = 0; i < count; ++i) {
            DiveRecordBean2 point = points.get(i);
            // Each depth is parsed as a float, so a value like "12.5" is accepted. An empty depth
            // is plotted as 0, so point i stays record i for ChartSelectListener.
            float depth = TextUtils.isEmpty((CharSequence)point.getDepth()) ? 0.0f : Float.parseFloat(point.getDepth());
            entries.add(new com.github.mikephil.charting.a.g(depth, DateUtil.dayOfYearFraction(point.getDate())));
        }
        com.github.mikephil.charting.a.i dataSet = new com.github.mikephil.charting.a.i(entries, "");
        dataSet.c(1.5f);
        dataSet.b(TApplication.appContext.getResources().getColor(R.color.char_curve));
        dataSet.d(2.5f);
        dataSet.e(TApplication.appContext.getResources().getColor(R.color.char_dot));
        ArrayList<com.github.mikephil.charting.a.i> dataSets = new ArrayList<com.github.mikephil.charting.a.i>();
        dataSets.add(dataSet);
        // Uses the same label list that bounded count, so entries never outnumber labels.
        return new com.github.mikephil.charting.a.h(DateUtil.listMonthDays(), dataSets);
    }

    /**
     * Hands the year to ChartYearTask. currentYear is not changed here.
     */
    public void requestRecords(int year) {
        TaskExecutor.execute(new ChartYearTask(this, year));
    }

    public void requestDeleteRecord(String recordId, int position) {
        // The task also gets the process_send_require_wait text and true, along with the record id
        // and position.
        TaskExecutor.execute(new DeleteRecordTask(this, this.context, this.context.getString(R.string.process_send_require_wait), true, recordId, position));
    }

    /**
     * unusedFlag is ignored; only the page number, size and append flag reach RecordListTask.
     */
    public void requestChartData(String pageNum, String pageSize, boolean append, boolean unusedFlag) {
        TaskExecutor.execute(new RecordListTask(this, pageNum, pageSize, append));
    }

    @Override
    protected void setListeners() {
        // refreshView and loadMoreButton must already be set by initViews.
        this.refreshView.setOnRefreshListener(new ChartPullListener(this));
        this.refreshView.getRefreshableView().setOnItemClickListener(new ChartRecordItemClickListener(this));
        this.refreshView.getRefreshableView().setOnItemLongClickListener(new RecordItemLongClickListener(this));
        this.loadMoreButton.setOnClickListener(new OpenGraphClickListener(this));
    }

    @Override
    protected void bindData() {
        // Date.getYear counts from 1900, so adding 1900 gives the calendar year.
        this.thisYear = new Date().getYear() + 1900;
        this.currentYear = this.thisYear;
        this.records = new ArrayList();
        this.pageIndex = 1;
        // The adapter is built over records, so changes to that list show once the adapter is
        // notified.
        this.adapter = new ArticleAdapter2(this.context, this.records, "2", false);
        // The header is added before setAdapter because older Android versions throw
        // IllegalStateException on addHeaderView after an adapter is set.
        this.initHeader();
        this.refreshView.getRefreshableView().setAdapter(this.adapter);
    }

    @Override
    protected void initViews() {
        this.refreshView = (PullToRefreshListView)this.findViewById(R.id.select_record_list);
        this.emptyView = (LinearLayout)this.findViewById(R.id.blan_page_linearlayout);
        this.loadMoreButton = (Button)this.findViewById(R.id.check_btn);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.view_select_record;
    }

}
