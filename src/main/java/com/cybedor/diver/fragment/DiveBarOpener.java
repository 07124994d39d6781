/*
 * Click handler that opens DiveBarActivity from the personal fragment. It passes the string "1"
 * under the send_type resource key, the same as the appointment opener.
 */
package com.cybedor.diver.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiveBarActivity;
import com.cybedor.diver.util.ActivityNavigator;

class DiveBarOpener implements OnClickListener {

	final PersonalFragment parent;
	DiveBarOpener(PersonalFragment fragment){
		parent=fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle=new Bundle();
		bundle.putString(parent.getString(R.string.send_type), "1");
		ActivityNavigator.startActivityWithExtras(parent.getActivity(), DiveBarActivity.class,
				bundle);
	}}
