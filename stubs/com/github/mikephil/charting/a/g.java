package com.github.mikephil.charting.a;

/** Stand-in for the chart library's entry under its short name (see charts.LineChart): a value at an x position. */
public class g {

    public final float value;
    public final float x;

    public g(float value, float x) {
        this.value = value;
        this.x = x;
    }
}
