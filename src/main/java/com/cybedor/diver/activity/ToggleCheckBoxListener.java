/*
 * A click on the containing view flips blacklistCheckBox. setChecked then notifies whatever
 * checked-change listener the box carries.
 */
package com.cybedor.diver.activity;

import android.view.View;

class ToggleCheckBoxListener implements View.OnClickListener {
    final ChatFriendInfoActivity activity;

    ToggleCheckBoxListener(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.blacklistCheckBox.isChecked()) {
            activity.blacklistCheckBox.setChecked(false);
        } else {
            activity.blacklistCheckBox.setChecked(true);
        }
    }
}
