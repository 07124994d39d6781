/*
 * Click handler of the permissions screen: the back view finishes the activity, and other view ids
 * are ignored.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class PermissionsClickListener implements View.OnClickListener {
    final CheckPermissionsActivity activity;

    PermissionsClickListener(CheckPermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
