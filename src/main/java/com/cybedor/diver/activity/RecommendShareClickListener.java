package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ShareDialog;

/**
 * Opens the share panel for the recommended page with the title and text its caller gave.
 */
class RecommendShareClickListener implements View.OnClickListener {

	final RecommendWebViewActivity activity;

	RecommendShareClickListener(RecommendWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareInfo info = new ShareInfo();
		info.setTitle(activity.shareTitle);
		info.setContent(activity.shareContent);
		info.setUrl(activity.url);
		new ShareDialog(activity, info).toggle();
	}
}
