/*
 * Row click handler that ends the friend-selection screen with RESULT_OK. It returns the whole
 * displayed list, the clicked position and that friend's user number.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cybedor.diver.R;

class FriendPickItemClickListener implements OnItemClickListener {
	final SelectFriendPKActivity activity;
	FriendPickItemClickListener(SelectFriendPKActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent i = new Intent();
		i.putExtra(activity.getString(R.string.intent_data_key), activity.displayedFriends);
		i.putExtra("position", position);
		// position indexes displayedFriends, so it matches the rows the adapter shows. After a
		// search that is the filtered list, not friendList.
		i.putExtra("UserNo", activity.displayedFriends.get(position).getUserNo());
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}
