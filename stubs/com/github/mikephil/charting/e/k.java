package com.github.mikephil.charting.e;

import android.graphics.Typeface;

/** Stand-in for the chart library's x labels under its short name: position and typeface (see charts.LineChart). */
public class k {

    public boolean avoidFirstLastClipping;
    public l position = l.BOTTOM;
    public Typeface typeface;

    public void a(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public void a(l position) {
        this.position = position;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }
}
