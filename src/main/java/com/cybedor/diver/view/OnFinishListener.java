/*
 * Callback with no arguments, called through onFinish.
 */
package com.cybedor.diver.view;

public interface OnFinishListener {
	void onFinish();
}
