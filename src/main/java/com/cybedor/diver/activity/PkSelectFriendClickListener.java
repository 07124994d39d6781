/*
 * Opens SelectFriendPKActivity with request code 42, passing activity.userNo under the literal key
 * "UserNo" and the current pkList, even when that list is empty.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class PkSelectFriendClickListener implements View.OnClickListener {

	final PkActivity activity;
	
	PkSelectFriendClickListener(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("UserNo", activity.userNo);
		bundle.putSerializable(activity.getString(R.string.key_data), activity.pkList);
		ActivityNavigator.startActivityForResultWithExtras(activity, SelectFriendPKActivity.class,bundle, 42);
	}
	
}
