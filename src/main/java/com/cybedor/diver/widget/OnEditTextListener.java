package com.cybedor.diver.widget;

/**
 * All six boxes of a SecurityPasswordEditText are filled; password is their digits in order.
 */
public interface OnEditTextListener {
	void onInputComplete(String password);
}
