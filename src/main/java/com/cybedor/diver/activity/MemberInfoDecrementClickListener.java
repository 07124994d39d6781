package com.cybedor.diver.activity;

import android.view.View;

class MemberInfoDecrementClickListener implements android.view.View.OnClickListener {
    
    final MemberInfoActivity activity;
    
    MemberInfoDecrementClickListener(MemberInfoActivity memberinfoactivity) {
        activity = memberinfoactivity;
    }

    @Override
    public void onClick(View v) {
        // Steps currentYear back by one and passes it to loadAvatarAsync for the member.
        activity.currentYear--;
        activity.loadAvatarAsync(activity.member.getUserNo(), activity.currentYear);
    }
    
}
