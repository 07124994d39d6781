package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library's selection listener under its short name (see charts.LineChart):
 * a() when a tap selects nothing, a(entries, highlights, index) with the tapped entry's index.
 */
public interface a_2 {

    void a();

    void a(com.github.mikephil.charting.a.g[] entries, com.github.mikephil.charting.e.a_2[] highlights, int index);
}
