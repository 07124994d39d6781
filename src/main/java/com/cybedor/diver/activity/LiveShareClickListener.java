package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ShareDialog;

/**
 * Opens the share panel for the live page: its title and its address.
 */
class LiveShareClickListener implements View.OnClickListener {

	final DiverLiveVedioActivity activity;

	LiveShareClickListener(DiverLiveVedioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareInfo info = new ShareInfo();
		info.setTitle(activity.getString(R.string.title_diver_livevedio));
		info.setUrl(DiverLiveVedioActivity.liveUrl);
		new ShareDialog(activity, info).toggle();
	}
}
