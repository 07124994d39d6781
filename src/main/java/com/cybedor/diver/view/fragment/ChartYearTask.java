/*
 * Loads one year of the current user's records for RecordChartPage and draws them. compute runs
 * the PartnerRequest for that year. onSuccess sets the next-year button and the year label, stores
 * the response list in page.chartPoints and rebuilds the chart from it. onFailure only sets the
 * button and the label, so the chart drawn before stays in place.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.PartnerRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;

import java.util.ArrayList;

class ChartYearTask extends BaseRequestTask {
    final RecordChartPage page;
    /**
     * The year that is sent to the server and shown in the label; it is fixed for each task, so
     * every change of year needs a new task.
     */
    private final int year;

    ChartYearTask(RecordChartPage chartPage, int yearValue) {
        page = chartPage;
        year = yearValue;
    }

    @Override
    public ResponseBean compute() {
        return new PartnerRequest().getRecordsByYear(TApplication.currentUser.getUserId(), new StringBuilder(String.valueOf(year)).toString());
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // The next-year button is hidden for the current year or later and shown for earlier years.
        // onFailure applies the same rule, so the button always matches the year shown.
        if (year >= page.currentYear) {
            page.nextButton.setVisibility(View.GONE);
        } else {
            page.nextButton.setVisibility(View.VISIBLE);
        }
        // The label is the year number followed by the year string resource.
        page.unitText.setText(new StringBuilder(String.valueOf(year)).append(page.context.getString(R.string.year)).toString());
        // The response object is cast to ArrayList and kept on the page, where ChartSelectListener
        // reads it by point index.
        page.chartPoints = (ArrayList) response.getObject();
        if (page.chartPoints.size() > 0) {
            // When points are present, the label is hidden and the chart is animated. When there
            // are none, the label stays visible over an empty chart built from a new list.
            page.unitText.setVisibility(View.INVISIBLE);
            page.chart.setData((com.github.mikephil.charting.a.h) page.buildChartData(page.chartPoints));
            page.chart.invalidate();
            page.chart.a(1000);
            // This static field is replaced on every success, with the first or the second
            // callback depending on whether the year had points.
            com.github.mikephil.charting.d.a_2.c = new ChartFirstCallback(this);
            return;
        }
        page.unitText.setVisibility(View.VISIBLE);
        page.chart.setData((com.github.mikephil.charting.a.h) page.buildChartData(new ArrayList()));
        page.chart.invalidate();
        com.github.mikephil.charting.d.a_2.c = new ChartSecondCallback(this);
    }

    @Override
    public void onFailure(ResponseBean response) {
        if (year >= page.currentYear) {
            page.nextButton.setVisibility(View.GONE);
        } else {
            page.nextButton.setVisibility(View.VISIBLE);
        }
        page.unitText.setText(new StringBuilder(String.valueOf(year)).append(page.context.getString(R.string.year)).toString());
    }
}
