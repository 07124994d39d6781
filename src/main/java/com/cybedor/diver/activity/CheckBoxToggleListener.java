/*
 * A click on the containing view flips friendCheckBox. setChecked then notifies whatever
 * checked-change listener the box carries.
 */
package com.cybedor.diver.activity;

import android.view.View;

class CheckBoxToggleListener implements View.OnClickListener {
    final ChatFriendInfoActivity activity;

    CheckBoxToggleListener(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.friendCheckBox.isChecked()) {
            activity.friendCheckBox.setChecked(false);
        } else {
            activity.friendCheckBox.setChecked(true);
        }
    }
}
