/*
 * Long-press handler of the circle screen that starts EditPostsTextActivity for a result with
 * request code 19.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class EditPostsLongClickListener implements View.OnLongClickListener {
    final CircleActivity activity;

    EditPostsLongClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        ActivityNavigator.startActivityForResult(activity, EditPostsTextActivity.class, 19);
        // Returning false leaves the long click unconsumed, so the view's normal click handling
        // can still run.
        return false;
    }
}
