/*
 * Closes the group chat screen on click: it hides the soft keyboard, returns RESULT_OK with the
 * chat's nick, then finishes through the navigator's transition helper.
 */
package com.cybedor.diver.groupchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class ConfirmClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    ConfirmClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager in = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the decor view, so the keyboard is hidden whichever field holds
        // focus; flags are 0.
        in.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(), 0);
        Intent intent = activity.getIntent();
        // The intent that started this activity is reused as the result, so its original extras go
        // back along with the nick stored under the group_thumb key.
        intent.putExtra(activity.getString(R.string.group_thumb), activity.chatInfo.getNick());
        activity.setResult(Activity.RESULT_OK, intent);

        ActivityNavigator.finishWithTransition(activity);
    }
}
