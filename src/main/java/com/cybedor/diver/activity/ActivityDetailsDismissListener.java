/*
 * Dismisses the dialog held by the owning ActivityDetailsActivity when the view is clicked, so
 * that dialog field must be set before any click arrives.
 */
package com.cybedor.diver.activity;

import android.view.View;

class ActivityDetailsDismissListener implements View.OnClickListener {

    final ActivityDetailsActivity activity;

    ActivityDetailsDismissListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
