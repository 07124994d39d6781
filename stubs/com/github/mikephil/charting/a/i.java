package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's line data set under its short name (see charts.LineChart): its
 * entries, line colour b and width c, circle size d and colour e.
 */
public class i {

    public final List<g> entries;
    public final String label;
    public int lineColor = 0xff8cebff;
    public float lineWidth = 1f;
    public float circleSize = 3f;
    public int circleColor = 0xff8cebff;

    public i(ArrayList<g> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void b(int color) {
        lineColor = color;
    }

    public void c(float width) {
        lineWidth = width;
    }

    public void d(float size) {
        circleSize = size;
    }

    public void e(int color) {
        circleColor = color;
    }
}
