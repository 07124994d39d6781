/*
 * Handles a confirm dialog on the activity details screen by submitting a signup for the shown
 * activity's id, then closing the dialog.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ActivityDetailsMenuListener implements DialogListener {

    final ActivityDetailsActivity activity;

    ActivityDetailsMenuListener(ActivityDetailsActivity activityDetailsActivity) {
        activity = activityDetailsActivity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object obj) {
        // Nothing is submitted when detail is null or has no id.
        if (activity.detail != null && !TextUtils.isEmpty(activity.detail.getActivityId())) {
            activity.submitSignup(activity.detail.getActivityId());
        }
        // The dialog is dismissed whether or not a signup was submitted, and for any button index.
        dialog.dismiss();
    }
}
