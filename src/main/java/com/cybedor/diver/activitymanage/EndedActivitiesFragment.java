package com.cybedor.diver.activitymanage;

/** Page of activity management: the user's activities ended. */
public class EndedActivitiesFragment extends ActivitiesPageFragment {

	@Override
	protected String state() {
		return "2";
	}
}
