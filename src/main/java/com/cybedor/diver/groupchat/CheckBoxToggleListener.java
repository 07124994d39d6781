/*
 * Flips the checked state of the group info screen's mute checkbox each time the attached view is
 * clicked, whatever state it was in before.
 */
package com.cybedor.diver.groupchat;

import android.view.View;

class CheckBoxToggleListener implements View.OnClickListener {
    final NewChatGroupInfo activity;

    CheckBoxToggleListener(NewChatGroupInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.muteCheckBox.isChecked()) {
            activity.muteCheckBox.setChecked(false);
        } else {
            activity.muteCheckBox.setChecked(true);
        }
    }
}
