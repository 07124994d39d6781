/*
 * Chart selection handler for RecordChartPage: selecting a point opens RecordDetailsActivityNew
 * with that point's record id.
 */
package com.cybedor.diver.view.fragment;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.RecordDetailsActivityNew;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class ChartSelectListener implements com.github.mikephil.charting.c.a_2 {
    final RecordChartPage page;

    ChartSelectListener(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(com.github.mikephil.charting.a.g[] entries, com.github.mikephil.charting.e.a_2[] highlights, int index) {
        // An index of -1 is ignored; any other index is used on chartPoints directly, with no
        // offset.
        if (index != -1) {
            Bundle data = new Bundle();
            // When chartPoints is null, the activity still opens, but with an empty bundle.
            if (page.chartPoints != null) {
                data.putString(TApplication.appContext.getString(R.string.extra_record_id), page.chartPoints.get(index).getId());
            }
            ActivityNavigator.startActivityWithExtras(page.context, RecordDetailsActivityNew.class, data);
        }
    }
}
