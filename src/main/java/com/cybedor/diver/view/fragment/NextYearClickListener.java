/*
 * Moves RecordChartPage.thisYear forward by one and calls requestRecords with it. The field
 * changes before any reply arrives.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

class NextYearClickListener implements View.OnClickListener {
    final RecordChartPage page;

    NextYearClickListener(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public void onClick(View v) {
        page.thisYear++;
        page.requestRecords(page.thisYear);
    }
}
