package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class MemberInfoClickListener implements View.OnClickListener {
    final ChatFriendInfoActivity activity;

    MemberInfoClickListener(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Opens the member as a friend (type 2). The member is the part of userJid before "@", so
        // the jid must contain "@".
        bundle.putInt(activity.getString(R.string.label_bundle_infotype), 2);
        bundle.putString(activity.getString(R.string.label_bundle_name), activity.userJid.substring(0, activity.userJid.indexOf("@")));
        ActivityNavigator.startActivityClearTaskWithExtras(activity, MemberInfoActivity.class, bundle);
    }
}
