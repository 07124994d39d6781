package com.github.mikephil.charting.a;

import java.util.ArrayList;

/** Stand-in for the chart library's line data under its short name (see charts.LineChart). */
public class h extends d {

    public h(ArrayList<String> xVals, ArrayList<i> dataSets) {
        super(xVals, dataSets);
    }
}
