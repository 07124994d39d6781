/*
 * Click listener for RecordChartPage whose onClick body is empty, so clicks on its view are
 * ignored.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

class NoopClickListenerTwo implements View.OnClickListener {
    final RecordChartPage page;

    NoopClickListenerTwo(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public void onClick(View v) {
    }
}
