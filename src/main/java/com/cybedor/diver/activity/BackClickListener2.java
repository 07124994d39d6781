/*
 * Back button of the chat screen: replaces the chat with MainActivity when returnToMain is set,
 * and otherwise finishes it. Either way it then collapses the title view and applies the zoom
 * transition.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class BackClickListener2 implements View.OnClickListener {
    final ChatActivity activity;

    BackClickListener2(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.returnToMain) {
            ActivityNavigator.replaceActivity(activity, MainActivity.class);
        } else {
            activity.finish();
        }
        activity.titleView.setExpanded(false);
        // Called after finish or replace, so the zoom animations apply to that closing transition.
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
