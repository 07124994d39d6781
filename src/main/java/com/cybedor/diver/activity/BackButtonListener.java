/*
 * Reports RESULT_OK to the screen that started the album, then finishes it and swaps in the
 * push-right animation pair, which is applied right after finish() so it covers this exit.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.view.View;

import com.cybedor.diver.R;

class BackButtonListener implements View.OnClickListener {

	private final PersonalAlbumActivity activity;

	BackButtonListener(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
