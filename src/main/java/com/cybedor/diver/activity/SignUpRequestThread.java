/*
 * Runs the sign-up request off the calling thread, then posts the ResponseBean to activity.handler
 * with code 30. The event info, email, username and password are read when run starts, so they
 * must be set before the thread is started.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class SignUpRequestThread extends Thread {
	final SignUpActivity activity;
	SignUpRequestThread(SignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserRequest signUpRequest = new UserRequest();
		ResponseBean response = signUpRequest.addSignUpTour(activity.eventInfo.getId(), activity.email, activity.username, activity.password);
		HandlerUtil.sendMessage(activity.handler, 30, response);
	}
}
