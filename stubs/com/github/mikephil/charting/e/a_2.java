package com.github.mikephil.charting.e;

/** Stand-in for the chart library's highlight under its short name: the entry index and data set index tapped. */
public class a_2 {

    public final int index;
    public final int dataSetIndex;

    public a_2(int index, int dataSetIndex) {
        this.index = index;
        this.dataSetIndex = dataSetIndex;
    }
}
