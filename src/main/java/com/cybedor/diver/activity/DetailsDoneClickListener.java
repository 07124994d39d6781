/*
 * Hands the detail item and its list position back to the caller as an OK result, then closes
 * ActivityDetailsActivity.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;

/**
 * 返回活动详情结果并关闭页面的点击事件监听器
 */
class DetailsDoneClickListener implements View.OnClickListener {

	final ActivityDetailsActivity activity;

	DetailsDoneClickListener(final ActivityDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent result = new Intent();
	    Bundle data = new Bundle();
	    // The keys come from string resources, so the receiving screen must read them under the
	    // same R.string names.
	    data.putInt(activity.getString(R.string.position), activity.activityPosition);
	    data.putSerializable(activity.getString(R.string.activity_item), activity.detail);
	    result.putExtras(data);
	    activity.setResult(Activity.RESULT_OK, result);
	     
	    // setResult has to run before finish, or the caller gets no data.
	    activity.finish();
	}
}
