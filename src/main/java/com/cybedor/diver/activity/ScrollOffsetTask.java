/*
 * Posted after an appended comment page, this scrolls the view 30 dp further down and saves that
 * offset in panelHeight for the comment tab to restore.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.util.ScreenUtils;

class ScrollOffsetTask implements Runnable {
	final BarListTask task;

	ScrollOffsetTask(BarListTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.panelHeight = task.activity.scrollView
				.getScrollY();
                // For example, scrollY 400 at a density of 2 adds 60 px, giving 460.
                task.activity.panelHeight += ScreenUtils.dpToPx(task.activity, 30.0F);
		task.activity.scrollView.scrollTo(0,
				task.activity.panelHeight);
	}
}
