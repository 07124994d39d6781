/*
 * Keeps a reference to the member info screen and implements the chart interface a_2; both
 * overloads of a have empty bodies, so calling them has no effect.
 */
package com.cybedor.diver.activity;

class MemberInfoChartListener implements com.github.mikephil.charting.c.a_2 {

    final MemberInfoActivity activity;
    
    MemberInfoChartListener(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void a() {
        // DO NOTHING
    }

    @Override
    public void a(com.github.mikephil.charting.a.g[] h, com.github.mikephil.charting.e.a_2[] highlights, int dataSetIndex) {
        // DO NOTHING
    }
}
