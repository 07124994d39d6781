/*
 * Click handler that the personal fragment uses to open AppointmentDiverActivity. It passes the
 * string "1" under the key read from the send_type string resource, using the fragment for both
 * the key and the activity.
 */
package com.cybedor.diver.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.AppointmentDiverActivity;
import com.cybedor.diver.util.ActivityNavigator;

class AppointmentOpener implements OnClickListener {

	/**
	 * Held for getString and getActivity when a click arrives.
	 */
	final PersonalFragment parent;
	AppointmentOpener(PersonalFragment fragment){
		parent=fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle=new Bundle();
		bundle.putString(parent.getString(R.string.send_type), "1");
		ActivityNavigator.startActivityWithExtras(parent.getActivity(), AppointmentDiverActivity.class,
				bundle);
	}}
