package com.cybedor.diver.activity;

import com.cybedor.diver.util.HandlerUtil;

/** Hands the relation to the coach to the photo handler (message 1), off the main thread. */
class CoachPhotoFetcher implements Runnable {
	final CoachHomePageActivity activity;
	final String coachId;

	CoachPhotoFetcher(CoachHomePageActivity activity, String coachId) {
		this.activity = activity;
		this.coachId = coachId;
	}

	@Override
	public void run() {
		HandlerUtil.sendMessage(activity.photoHandler, 1, Integer.valueOf(activity.relationState));
	}
}
