/*
 * Keeps a reference to the member info screen and implements the chart interface b with an a()
 * that does nothing.
 */
package com.cybedor.diver.activity;

class MemberInfoChartCallback implements com.github.mikephil.charting.d.b {

    final MemberInfoActivity activity;
    
    MemberInfoChartCallback(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void a() {
        // DO NOTHING
    }

}
