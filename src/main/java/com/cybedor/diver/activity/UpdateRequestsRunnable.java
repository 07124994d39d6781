package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.HandlerUtil;

class UpdateRequestsRunnable implements Runnable {

	final LoadRequestsRunnable loader;

	UpdateRequestsRunnable(LoadRequestsRunnable loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// With entries, the loading dialog is dismissed by message 11 in the handler; with none it
		// is dismissed here and the empty layout is shown instead of the list.
		if (loader.activity.friendList.size() > 0) {
			loader.activity.emptyLayout.setVisibility(View.GONE);
			loader.activity.listView.setVisibility(View.VISIBLE);
			HandlerUtil.sendEmptyMessage(loader.activity.handler, 11);
		} else {
			DialogUtil.dismissDialog();
			loader.activity.emptyLayout.setVisibility(View.VISIBLE);
			loader.activity.listView.setVisibility(View.GONE);
		}
	}
}
