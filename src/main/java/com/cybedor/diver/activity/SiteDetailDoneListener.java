/*
 * Returns the site id to the caller under key_site_id with RESULT_OK. setResult runs before finish
 * so the caller receives the id.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

class SiteDetailDoneListener implements View.OnClickListener {
	final SiteDetailActivity activity;
	
	SiteDetailDoneListener(SiteDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra(activity.getString(R.string.key_site_id), activity.siteId);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
