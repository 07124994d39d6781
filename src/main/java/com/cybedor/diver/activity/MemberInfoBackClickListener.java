/*
 * Back button handler for the member info screen that sets the screen's result, finishes the
 * screen and plays the right-slide transition.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

class MemberInfoBackClickListener implements android.view.View.OnClickListener {
    
    final MemberInfoActivity activity;
    
    MemberInfoBackClickListener(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i;
        if (activity.resultOk) {
            i = new Intent();
            i.putExtra(activity.getString(R.string.intent_userNumber), activity.member.getUserNo());
            activity.setResult(Activity.RESULT_OK, i);
        }
        // When actionDone is true, setResult(10) replaces the RESULT_OK code set just above, so
        // the caller receives 10.
        if (activity.actionDone) {
            activity.setResult(10);
            activity.finish();
        } else {
            activity.finish();
        }
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
