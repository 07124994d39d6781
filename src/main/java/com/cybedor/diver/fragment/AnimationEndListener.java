package com.cybedor.diver.fragment;

import android.view.animation.Animation;

/**
 * Starts the next step of the floating icon's walk when one step ends.
 */
class AnimationEndListener implements Animation.AnimationListener {

	final HomeFragment owner;

	AnimationEndListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.moveFloatingIcon();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
