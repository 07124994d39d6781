/*
 * Routes clicks on the activity details screen: the contact row opens a map for the detail's
 * address, the signup row shows the confirm dialog, and any other view id is ignored.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;

class ActivityDetailsClickListener implements View.OnClickListener {
    final ActivityDetailsActivity activity;

    ActivityDetailsClickListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_details_contact:
                // Without a loaded detail, or with a null or empty address, the contact click does
                // nothing.
                if (activity.detail != null && !TextUtils.isEmpty(activity.detail.getAddress())) {
                    activity.openGoogleMap(activity.detail.getAddress());
                    return;
                }
                return;
            case R.id.ll_details_signup:
                activity.showConfirmDialog();
                return;
            default:
                return;
        }
    }
}
