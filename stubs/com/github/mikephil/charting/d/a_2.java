package com.github.mikephil.charting.d;

/** Stand-in for the chart library's animation holder under its short name: c is told when a chart animation ends. */
public class a_2 {

    public static b c;
}
