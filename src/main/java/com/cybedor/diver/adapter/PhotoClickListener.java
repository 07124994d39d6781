/*
 * Opens a user's home page when a grid photo is tapped. It packs the LoveBean's user number, its
 * content as nickname, its portrait as avatar and a fixed sex value of 1 into a Bundle keyed by
 * string resources. It then starts UserHomePageActivity through
 * ActivityNavigator.startActivityClearTaskWithExtras.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class PhotoClickListener implements View.OnClickListener {

	final PhotoGridAdapter3 adapter;
	private final LoveBean item;

	PhotoClickListener(PhotoGridAdapter3 adapter, LoveBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString(adapter.context.getString(R.string.ONO_USERNO),
				item.getUserNo());
		b.putString(adapter.context.getString(R.string.ONO_DIVERNICK),
				item.getContent());
		b.putString(adapter.context.getString(R.string.ONO_AVATAR),
				item.getPortrait());
		b.putInt(adapter.context.getString(R.string.ONO_SEX), 1);
		// An extra data value of 5 is added only when the tapped user is the current user;
		// getUserNo and TApplication.currentUser must be non-null or this throws
		// NullPointerException.
		if (item.getUserNo().equals(TApplication.currentUser.getToken())) {
			b.putInt(adapter.context.getString(R.string.ARC_ACT_DATA), 5);
		} 
		ActivityNavigator.startActivityClearTaskWithExtras(adapter.context,
				UserHomePageActivity.class, b);
	}
}
