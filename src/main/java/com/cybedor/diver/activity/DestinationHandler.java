package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cybedor.diver.bean.Destination;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Shows the loaded destinations (1), the one the opener chose marked, narrowed by what the
 * search box holds, or the server's message (0).
 */
class DestinationHandler extends Handler {

	final SelectDestinationActivity activity;

	DestinationHandler(SelectDestinationActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.destinations.clear();
			activity.destinations.addAll((ArrayList<Destination>) msg.obj);
			for (Destination destination : activity.destinations) {
				destination.setSelected(destination.getId().equals(activity.currentId));
			}
			activity.filterDestinations(activity.searchEdit.getText().toString());
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(activity, (String) msg.obj);
		}
	}
}
