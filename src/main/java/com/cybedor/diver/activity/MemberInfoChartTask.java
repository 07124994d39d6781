/*
 * Loads one year of a member's diving records and draws them on the member info chart. compute
 * fetches the records through PartnerRequest. onSuccess sets the year label and the left-arrow
 * visibility, stores the list on the activity and rebuilds the chart, using an empty list when
 * there are no records. onFailure updates only the label and the arrow.
 */
package com.cybedor.diver.activity;

import java.util.ArrayList;

import android.view.View;

import com.github.mikephil.charting.a.h;
import com.cybedor.diver.R;
import com.cybedor.diver.api.PartnerRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ScreenUtils;

class MemberInfoChartTask extends BaseRequestTask {

    final MemberInfoActivity activity;
    private final String memberId;
    private final int year;
    
    
    MemberInfoChartTask(MemberInfoActivity memberInfoActivity, String memberId, int year) {
        activity = memberInfoActivity;
        this.memberId = memberId;
        this.year = year;
    }

    @Override
    public ResponseBean compute() {
        PartnerRequest api = new PartnerRequest();
        // The year is sent as text, so 2019 becomes "2019".
        return api.findDivingRecordByYear(memberId, "" + year);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // The left arrow is hidden once year reaches startYear.
        if (year >= activity.startYear) {
            activity.leftArrow.setVisibility(View.GONE);
        } else {
            activity.leftArrow.setVisibility(View.VISIBLE);
        }
        activity.pageIndicator.setText(year + activity.getString(R.string.year));
        // The list replaces activity.diveRecords even when it is empty, so after each success the
        // activity holds that year's records.
        activity.diveRecords = (ArrayList) response.getObject();
        if (activity.diveRecords.size() > 0) {
            activity.pageIndicator.setVisibility(View.GONE);
            // With records, all four arrow paddings are marginPx; without records the right
            // padding becomes 45 dp converted to pixels.
            activity.leftArrow.setPadding(activity.marginPx, activity.marginPx, activity.marginPx, activity.marginPx);
            activity.chart.setData((h) activity.buildChart(activity.diveRecords));
            activity.chart.invalidate();
            activity.chart.a(1000);
        } else {
            activity.pageIndicator.setVisibility(View.VISIBLE);
            activity.leftArrow.setPadding(activity.marginPx, activity.marginPx,
                    ScreenUtils.dpToPx(activity, 45.0F), activity.marginPx);
            // The chart still gets new data, built from an empty list, instead of keeping the
            // previous year's data.
            activity.chart.setData((h) activity.buildChart(new ArrayList<>()));
            activity.chart.invalidate();
        }
    }
    
    @Override
    public void onFailure(ResponseBean response) {
        // On failure the chart and diveRecords keep their earlier contents; only the arrow and the
        // label change.
        if (year >= activity.startYear) {
            activity.leftArrow.setVisibility(View.GONE);
        } else {
            activity.leftArrow.setVisibility(View.VISIBLE);
        }
        activity.pageIndicator.setText(year + activity.getString(R.string.year));
    }
}
