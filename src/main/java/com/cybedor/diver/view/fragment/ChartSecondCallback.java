/*
 * Callback that ChartYearTask installs after drawing a year with no points; its override does
 * nothing.
 */
package com.cybedor.diver.view.fragment;

class ChartSecondCallback implements com.github.mikephil.charting.d.b {
    final ChartYearTask task;

    ChartSecondCallback(ChartYearTask yearTask) {
        task = yearTask;
    }

    @Override
    public void a() {
    }
}
