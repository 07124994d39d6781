/*
 * Callback with four ints: min, max, minValue and maxValue.
 */
package com.cybedor.diver.view;

public interface OnRangeChangedListener {
	void onRangeChanged(int min, int max, int minValue, int maxValue);
}
