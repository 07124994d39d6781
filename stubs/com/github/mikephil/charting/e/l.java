package com.github.mikephil.charting.e;

/** Stand-in for the chart library's x label position under its short name. */
public enum l {
    BOTTOM
}
