/*
 * Callback with four ints: min, max, minValue and maxValue.
 */
package com.cybedor.diver.view;

public interface OnConfirmListener {
	void onConfirm(int min, int max, int minValue, int maxValue);
}
