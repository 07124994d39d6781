/*
 * Callback with the new and old width and height.
 */
package com.cybedor.diver.view;

public interface OnSizeChangedListener {
	void onSizeChanged(int width, int height, int oldwidth, int oldheight);
}
