/*
 * Callback given the left, top, right and bottom layout edges.
 */
package com.cybedor.diver.view;

public interface OnLayoutChangedListener {
	void onLayoutChanged(int left, int top, int right, int bottom);
}
