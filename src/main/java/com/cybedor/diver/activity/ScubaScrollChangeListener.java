package com.cybedor.diver.activity;

import com.cybedor.diver.view.CustomScrollView;

/**
 * The user's own scrolling of the page: back at the top or scrolled the whole header away, the
 * page's offset is set to that rest (0 or maxHeight), so the list's scrolling starts from it.
 */
class ScubaScrollChangeListener implements CustomScrollView.OnScrollChangeListener {
	final MissScubaActivity activity;

	ScubaScrollChangeListener(MissScubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(int scrollY) {
		if (scrollY <= 0) {
			activity.scrollPosition = 0;
		} else if (scrollY >= activity.maxHeight) {
			activity.scrollPosition = activity.maxHeight;
		}
	}
}
