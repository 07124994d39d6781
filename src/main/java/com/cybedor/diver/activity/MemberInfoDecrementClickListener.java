package com.cybedor.diver.activity;

import android.view.View;

class MemberInfoDecrementClickListener implements android.view.View.OnClickListener {
    
    final MemberInfoActivity activity;
    
    MemberInfoDecrementClickListener(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // Steps currentYear back by one and passes it to loadChartAsync for the member.
        activity.currentYear--;
        activity.loadChartAsync(activity.member.getUserNo(), activity.currentYear);
    }
    
}
