package com.cybedor.diver.view;

/**
 * A SwipeLayout row was tapped (pressed and released in place).
 */
public interface SlideListener {
	void onSlide();
}
