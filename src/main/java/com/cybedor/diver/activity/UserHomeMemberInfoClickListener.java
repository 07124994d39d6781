/*
 * On click, opens the member info screen with the activity's userId and initialTab as extras, read
 * at click time. Neither value is checked here.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class UserHomeMemberInfoClickListener implements View.OnClickListener {

    final UserHomePageActivity activity;

    UserHomeMemberInfoClickListener(UserHomePageActivity userHomePageActivity) {
        activity = userHomePageActivity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Both values come straight from activity fields, so they must be set before the first
        // click.
        bundle.putString(activity.getString(R.string.bundle_user_id), activity.userId);
        bundle.putInt(activity.getString(R.string.bundle_tab_id), activity.initialTab);
        ActivityNavigator.startActivityWithExtras(activity, MemberInfoActivity.class, bundle);
    }
}
