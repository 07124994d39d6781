package com.cybedor.diver.activity;

import android.animation.ValueAnimator;

/** Moves the tab marker: each frame puts it at the start position plus the animated distance. */
class CompetitionArrowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final DiverCompetitionActivity activity;
	final int startPos;

	CompetitionArrowAnimatorListener(DiverCompetitionActivity activity, int startPos) {
		this.activity = activity;
		this.startPos = startPos;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.arrowImage.setTranslationX(startPos + (Float) animation.getAnimatedValue());
	}
}
