/*
 * Send button wired by QuestionListView: opens SendAppointmentActivity for a result with request
 * code 38, the same code that SendBarClickListener uses.
 */
package com.cybedor.diver.view.bar;

import android.view.View;

import com.cybedor.diver.activity.SendAppointmentActivity;
import com.cybedor.diver.util.ActivityNavigator;

class SendAppointmentClickListener implements View.OnClickListener {

	final QuestionListView host;

	SendAppointmentClickListener(QuestionListView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivityForResult(host.context, SendAppointmentActivity.class,
				38);
	}

}
