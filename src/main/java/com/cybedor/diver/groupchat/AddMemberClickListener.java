/*
 * Opens the member-selection screen from the group list screen on click, passing one string extra
 * whose key is the add_group_activity_type resource string.
 */
package com.cybedor.diver.groupchat;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectGroupMemberActivity;
import com.cybedor.diver.util.ActivityNavigator;

class AddMemberClickListener implements View.OnClickListener {
    final GroupActivity activity;

    AddMemberClickListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The value is stored as the string "0", so the receiving screen has to read it with
        // getString rather than as a number.
        bundle.putString(activity.getString(R.string.add_group_activity_type), "0");
        ActivityNavigator.startActivityWithExtras(activity, SelectGroupMemberActivity.class, bundle);
    }
}
