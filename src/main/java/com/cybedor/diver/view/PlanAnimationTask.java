/*
 * Advances the CirclePlanView arc by one frame per run. Before restore, sweepAngle grows by 5
 * until it reaches offsetAngle. After that, sweepAngle shrinks by 3 to 0. Each frame invalidates
 * the view and reposts owner.drawRunnable until an end is reached.
 */
package com.cybedor.diver.view;

class PlanAnimationTask implements Runnable {
	CirclePlanView owner;

	PlanAnimationTask(CirclePlanView view) {
		this.owner = view;
	}

	@Override
	public void run() {
		if (!owner.restore) {
			// Clamps overshoot: with offsetAngle 12 the steps 0, 5, 10, 15 end set to 12.
			if (owner.sweepAngle >= owner.offsetAngle) {
				owner.sweepAngle = owner.offsetAngle;
				owner.invalidate();
				owner.handler.removeCallbacks(owner.drawRunnable);
			} else {
				owner.sweepAngle = owner.sweepAngle + 5;
				// The delay shrinks as the angle grows: offsetAngle 260 gives 1300 / 260 = 5 ms
				// per frame.
				owner.handler.postDelayed(owner.drawRunnable, (long) (1300.0F/owner.offsetAngle));
				owner.invalidate();
			}
			// Once the arc is full, the callback's answer becomes restore, and an immediate repost
			// starts shrinking when it is true.
			if (owner.sweepAngle == owner.offsetAngle && owner.callback!=null) {
				owner.restore= owner.callback.isAnimationEnd();
				owner.handler.postDelayed(owner.drawRunnable, 0);
			}
		} else {
			if (owner.sweepAngle <= 0) {
				owner.sweepAngle = 0;
				owner.invalidate();
				owner.handler.removeCallbacks(owner.drawRunnable);
			} else {
				owner.sweepAngle = owner.sweepAngle - 3;
				owner.handler.postDelayed(owner.drawRunnable, (long) (1300.0F/owner.offsetAngle));
				owner.invalidate();
			}
		}
	}

}
