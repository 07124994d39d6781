package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * Returns the partner list to the caller under the same key it was passed in.
 */
class InvitePartnerDoneClickListener implements View.OnClickListener {
	final InvitePartnerActivity activity;

	InvitePartnerDoneClickListener(InvitePartnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra(activity.getString(R.string.pamars_key_partners), activity.partners);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
