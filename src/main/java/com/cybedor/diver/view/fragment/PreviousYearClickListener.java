/*
 * Moves RecordChartPage.thisYear back by one and calls requestRecords with it; this class sets no
 * lower bound.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

class PreviousYearClickListener implements View.OnClickListener {
    final RecordChartPage page;

    PreviousYearClickListener(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public void onClick(View v) {
        page.thisYear--;
        page.requestRecords(page.thisYear);
    }
}
