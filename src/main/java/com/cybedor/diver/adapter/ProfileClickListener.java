/*
 * Opens MemberInfoActivity for a request row, passing getPhone under the label_bundle_name key
 * plus flags taken from the row's code.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.MemberInfoActivity;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.util.ActivityNavigator;

class ProfileClickListener implements View.OnClickListener {
	private final ConfigBean item;
	final FriendRequestAdapter adapter;
	
    ProfileClickListener(FriendRequestAdapter adapter, ConfigBean item) {
    	this.adapter = adapter;
        this.item = item;
    }
    
	public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putString(adapter.context.getString(R.string.label_bundle_name), item.getPhone());
        // Example: code "2" adds the px flag and infotype 5, code "3" gives infotype 2 without the
        // flag, and any other code gives infotype 5.
        if (item.getLastLoginTime().equals("2")) {
        	extras.putBoolean(adapter.context.getString(R.string.intent_key_px), true);
        }
        if (item.getLastLoginTime().equals("3")) {
        	extras.putInt(adapter.context.getString(R.string.label_bundle_infotype), 2);
        } else {
        	extras.putInt(adapter.context.getString(R.string.label_bundle_infotype), 5);
        }
		ActivityNavigator.startWithBundle(adapter.context, MemberInfoActivity.class, extras);
	}
}
