/*
 * Opens the personal album screen when clicked, passing details of the signed-in user in a bundle.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class CircleAlbumClickListener implements View.OnClickListener {

	final CircleActivity activity;

	CircleAlbumClickListener(CircleActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Each value is read from TApplication.currentUser and stored under a key taken from
		// string resources, so currentUser must be set before any click.
		bundle.putString(activity.getString(R.string.intent_key_id), TApplication.currentUser.getToken());
		bundle.putString(activity.getString(R.string.intent_key_username), TApplication.currentUser.getUserId());
		bundle.putString(activity.getString(R.string.intent_key_portrait), TApplication.currentUser.getPicUrls());
		bundle.putString(activity.getString(R.string.intent_key_signature), TApplication.currentUser.getPicOriginals());
		bundle.putString(activity.getString(R.string.intent_key_url), TApplication.currentUser.getBackgroundUrl());

		// Request code 31 is what the circle activity gets back with the album's result.
		ActivityNavigator.startActivityForResultWithExtras(activity, PersonalAlbumActivity.class, bundle, 31);
	}
}
