/*
 * Flips the checked state of the group info screen's pin checkbox on each click of the attached
 * view, in either direction.
 */
package com.cybedor.diver.groupchat;

import android.view.View;

class CheckBoxToggleListenerB implements View.OnClickListener {
    final NewChatGroupInfo activity;

    CheckBoxToggleListenerB(NewChatGroupInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pinCheckBox.isChecked()) {
            activity.pinCheckBox.setChecked(false);
        } else {
            activity.pinCheckBox.setChecked(true);
        }
    }
}
