/*
 * Ends the group list screen on click and reports RESULT_OK, with no data intent, to the screen
 * that started it.
 */
package com.cybedor.diver.groupchat;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GroupActivity activity;

    FinishClickListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
