/*
 * Click handler on the personal page that opens SelectRecordTabActivity from the parent fragment's
 * activity, with no extras.
 */
package com.cybedor.diver.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.activity.SelectRecordTabActivity;
import com.cybedor.diver.util.ActivityNavigator;

class RecordTabOpener implements OnClickListener {


	final PersonalFragment parent;
	RecordTabOpener(PersonalFragment fragment){
		parent=fragment;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(parent.getActivity(), SelectRecordTabActivity.class);
	}


}
