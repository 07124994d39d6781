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
		// Mode 2 (a bar post) under the name the bar's own send buttons give it to the post screen.
		bundle.putInt(host.context.getString(R.string.tag_type), 2);
		// Request code 38 is shared with SendAppointmentClickListener.
		ActivityNavigator.startActivityForResultWithExtras(host.context, SendBarActivity.class, bundle,
				38);
	}

}
