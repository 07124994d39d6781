/*
 * When its view on RecordChartPage is clicked, opens RecordGraphDetailsActivity for a result with
 * request code 33; no extras are passed.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

import com.cybedor.diver.activity.RecordGraphDetailsActivity;
import com.cybedor.diver.util.ActivityNavigator;

class OpenGraphClickListener implements View.OnClickListener {
    final RecordChartPage page;

    OpenGraphClickListener(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivityForResult(page.context, RecordGraphDetailsActivity.class, 33);
    }
}
