package com.cybedor.diver.activity;

import android.animation.ValueAnimator;

/** Moves the line under the tabs: each frame puts it at the start plus the animated distance. */
class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final DiverPlayerDetailsActivity activity;
	final int from;

	IndicatorUpdateListener(DiverPlayerDetailsActivity activity, int from) {
		this.activity = activity;
		this.from = from;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.indicatorImage.setTranslationX(from + (Float) animation.getAnimatedValue());
	}
}
