package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 打开潜伴信息页
 */
class MemberInfoOpener implements Runnable {
    final RecordDetailsActivityNew activity;
    private final String memberId;

    MemberInfoOpener(final RecordDetailsActivityNew activity, final String memberId) {
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public void run() {
        final Bundle args = new Bundle();
        args.putString(activity.getString(R.string.key_usernumber), memberId);
        // Opens the member page for memberId, passed under key_usernumber. Its result returns with
        // request code 24.
        ActivityNavigator.startActivityForResultWithExtras(activity, MemberInfoActivity.class, args, 24);
    }
}
