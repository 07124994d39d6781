package com.cybedor.diver.activity;

import android.view.View;

class MemberInfoIncrementClickListener implements android.view.View.OnClickListener {
    
    final MemberInfoActivity activity;
    
    MemberInfoIncrementClickListener(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // Steps currentYear forward by one and passes it to loadChartAsync for the member.
        activity.currentYear++;
        activity.loadChartAsync(activity.member.getUserNo(), activity.currentYear);
    }
    
}
