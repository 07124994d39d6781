/*
 * Callback that ChartYearTask installs after drawing a year that has points; its override does
 * nothing.
 */
package com.cybedor.diver.view.fragment;

class ChartFirstCallback implements com.github.mikephil.charting.d.b {
    final ChartYearTask task;

    ChartFirstCallback(ChartYearTask yearTask) {
        task = yearTask;
    }

    @Override
    public void a() {
    }
}
