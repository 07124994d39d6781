package com.cybedor.diver.activitymanage;

/** Page of activity management: the user's activities under way. */
public class OngoingActivitiesFragment extends ActivitiesPageFragment {

	@Override
	protected String state() {
		return "1";
	}
}
