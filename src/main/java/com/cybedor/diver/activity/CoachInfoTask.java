package com.cybedor.diver.activity;

/** Shows the coach held by the page again, on the main thread (as the shop's page does). */
class CoachInfoTask implements Runnable {
	final CoachHomePageActivity activity;
	final String coachId;

	CoachInfoTask(CoachHomePageActivity activity, String coachId) {
		this.activity = activity;
		this.coachId = coachId;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.bindCoach(activity.coach);
			}
		});
	}
}
