package com.cybedor.diver.activity;

/**
 * Its single callback is empty, so invocations have no effect.
 */
class MemberInfoChartCallback implements com.github.mikephil.charting.d.b {

    final MemberInfoActivity activity;
    
    MemberInfoChartCallback(MemberInfoActivity memberinfoactivity) {
        activity = memberinfoactivity;
    }

    @Override
    public void a() {
        // DO NOTHING
    }

}
