/*
 * Click listener for RecordChartPage whose onClick is empty, so a click on its view has no effect.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final RecordChartPage page;

    NoopClickListener(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public void onClick(View v) {
    }
}
