/*
 * Back-button handler for the post detail screen: it hides the title progress, returns the
 * possibly updated post and its list position as a RESULT_OK result, then finishes.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

class BackClickListener3 implements View.OnClickListener {
	final DetailsBarPostActivity activity;

	BackClickListener3(DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.titleView.setProgressVisible(false);
		Intent intent = new Intent();
		// The extras are keyed by string resources, so the receiver must read them with the same
		// keys.
		intent.putExtra(this.activity.getString(R.string.Question), this.activity.currentPost);
		intent.putExtra(this.activity.getString(R.string.position), this.activity.itemPosition);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
