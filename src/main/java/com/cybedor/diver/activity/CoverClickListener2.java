/*
 * Starts playback on the screen's VideoDownView when the cover is tapped.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.view.VideoDownView;

/** The cover starts the player's video. */
class CoverClickListener2 implements View.OnClickListener {
	final DiverPlayerDetailsActivity activity;

	CoverClickListener2(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Until the player's info is loaded, a tap does nothing, so playback cannot start without
		// it.
		if (activity.playerInfo != null) {
			((VideoDownView) activity.findViewById(R.id.video_view)).startPlayback();
		}
	}
}
