package com.github.mikephil.charting.a;

import java.util.List;

/** Stand-in for the chart library's chart data under its short name (see charts.LineChart): x labels and data sets. */
public abstract class d {

    public final List<String> xVals;
    public final List<i> dataSets;

    protected d(List<String> xVals, List<i> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }
}
