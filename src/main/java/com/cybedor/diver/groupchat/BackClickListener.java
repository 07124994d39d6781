/*
 * Handles the title bar's back button on the group info screen. When owner.dataChanged is set, it
 * returns RESULT_OK with the group id added to the owner's launching intent. In every case it then
 * closes the screen with a transition.
 */
package com.cybedor.diver.groupchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class BackClickListener implements View.OnClickListener {
    final NewChatGroupInfo owner;

    BackClickListener(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dataChanged) {
            Intent intent = owner.getIntent();
            intent.putExtra(owner.getString(R.string.broadcast_data_chat_id), owner.groupId);
            owner.setResult(Activity.RESULT_OK, intent);
        }

        ActivityNavigator.finishWithTransition(owner);
    }
}
