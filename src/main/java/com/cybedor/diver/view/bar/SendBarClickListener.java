package com.cybedor.diver.view.bar;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.util.ActivityNavigator;

class SendBarClickListener implements View.OnClickListener {

	final BarListView host;

	SendBarClickListener(BarListView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// This key carries the int 2 here but the String "1" in the search listeners, so the
		// receiving screen must read it with getInt.
		bundle.putInt(host.context.getString(R.string.CONF_KEY_POST_VIEW_TYPE), 2);
		// Request code 38 is shared with SendAppointmentClickListener.
		ActivityNavigator.startActivityForResultWithExtras(host.context, SendBarActivity.class, bundle,
				38);
	}

}
