/*
 * Click handler for the details dialog. It opens CheckPermissionsActivity with the detail's
 * activity id under the tag_post key, then dismisses the dialog.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class ActivityDetailsCloseListener implements View.OnClickListener {

	final ActivityDetailsActivity activity;
	ActivityDetailsCloseListener(ActivityDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Bundle b = new Bundle();
		// The key comes from a string resource, so the receiving screen must read the same
		// resource to find the id.
		b.putString(activity.getString(R.string.tag_post),
				activity.detail.getActivityId());
		ActivityNavigator.startActivityWithExtras(
				activity, CheckPermissionsActivity.class, b);
		activity.dialog.dismiss();
	}

}
