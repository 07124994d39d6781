package com.github.mikephil.charting.d;

/** Stand-in for the chart library's animation callback under its short name: a() when an animation ends. */
public interface b {

    void a();
}
