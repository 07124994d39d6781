package com.cybedor.diver.activity;

import android.view.View;

class MemberInfoIncrementClickListener implements android.view.View.OnClickListener {
    
    final MemberInfoActivity activity;
    
    MemberInfoIncrementClickListener(MemberInfoActivity memberinfoactivity) {
        activity = memberinfoactivity;
    }

    @Override
    public void onClick(View v) {
        // Steps currentYear forward by one and passes it to loadAvatarAsync for the member.
        activity.currentYear++;
        activity.loadAvatarAsync(activity.member.getUserNo(), activity.currentYear);
    }
    
}
