package com.cybedor.diver.activitymanage;

/** Page of activity management: the user's activities not yet started. */
public class PendingActivitiesFragment extends ActivitiesPageFragment {

	@Override
	protected String state() {
		return "0";
	}
}
