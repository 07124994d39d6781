package com.github.mikephil.charting.e;

import android.graphics.Typeface;

/** Stand-in for the chart library's y labels under its short name: typeface and label count (see charts.LineChart). */
public class m {

    public Typeface typeface;
    public int labelCount = 6;

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(int labelCount) {
        this.labelCount = labelCount;
    }
}
