package com.cybedor.diver.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards the broadcasts a tab fragment registered for to its handleBroadcast.
 */
class FragmentReceiver extends BroadcastReceiver {

	final BaseFragment fragment;

	FragmentReceiver(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.handleBroadcast(context, intent);
	}
}
